// Stand-in for ExoPlayer's track selection: fixed and adaptive selections built from definitions.
package trackselect

import bandwidth.BandwidthMeter
import com.google.common.collect.i1_2
import com.google.common.collect.l0_2
import media.TrackGroup

interface TrackSelection

/**
 * Keeps tracks unsorted and unchecked, unlike ExoPlayer's BaseTrackSelection, which rejects empty
 * tracks and sorts by bitrate.
 */
abstract class BaseSelection(val group: TrackGroup?, val tracks: IntArray, val type: Int) : TrackSelection

class FixedSelection(track: Int, type: Int, group: TrackGroup?) : BaseSelection(group, intArrayOf(track), type)

class AdaptiveSelection(
    group: TrackGroup?,
    tracks: IntArray,
    type: Int,
    val minDurationForQualityIncreaseMs: Int,
    val maxDurationForQualityDecreaseMs: Int,
    val checkpoints: l0_2?,
) : BaseSelection(group, tracks, type) {
    companion object {
        // One (here empty) checkpoint list per definition, null and short ones included.
        @JvmStatic fun buildCheckpoints(definitions: Array<SelectionDefinition?>) = i1_2(definitions.map { l0_2() })
    }
}

class SelectionDefinition(@JvmField val group: TrackGroup?, @JvmField val tracks: IntArray, @JvmField val type: Int)

interface SelectionFactory {
    fun createRequestTransports(definitions: Array<SelectionDefinition?>, bandwidthMeter: BandwidthMeter?): Array<TrackSelection?>
}
