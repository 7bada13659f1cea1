// Stand-in for ExoPlayer 2's Timeline: a type of a listener callback the stand-in never makes.
package com.google.android.exoplayer2;

public final class Timeline {

    private Timeline() {
    }
}
