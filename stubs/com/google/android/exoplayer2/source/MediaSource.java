// Stand-in for ExoPlayer 2's MediaSource: a media the stand-in player can open.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /** Opens the media, blocking, so off the main thread; throws when it can't be had. */
    void prepareSource() throws IOException;
}
