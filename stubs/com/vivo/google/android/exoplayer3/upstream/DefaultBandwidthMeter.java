/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): the bandwidth estimate shared by the network sources (no estimate is made here). */
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultBandwidthMeter {
}
