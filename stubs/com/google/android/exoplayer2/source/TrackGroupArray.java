// Stand-in for ExoPlayer 2's TrackGroupArray: a type of a listener callback the stand-in never
// makes.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
