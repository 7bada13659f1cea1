// Stand-in for ExoPlayer 2's PlaybackParameters: a type of a listener callback the stand-in never
// makes.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
