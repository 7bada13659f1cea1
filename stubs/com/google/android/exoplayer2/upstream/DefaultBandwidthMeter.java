// Stand-in for ExoPlayer 2's DefaultBandwidthMeter: the stand-in player streams nothing, so there is
// no bandwidth to measure.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
