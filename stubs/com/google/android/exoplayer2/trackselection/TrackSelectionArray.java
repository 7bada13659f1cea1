// Stand-in for ExoPlayer 2's TrackSelectionArray: a type of a listener callback the stand-in never
// makes.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
