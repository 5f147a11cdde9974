// Stand-in for ExoPlayer's BandwidthMeter: a type only, never called.
package bandwidth

/**
 * Has no members; ExoPlayer's reports a bitrate estimate.
 */
interface BandwidthMeter
