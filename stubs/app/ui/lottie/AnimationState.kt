// Stand-in for lottie-compose's animatable state: playback values and the per-frame progress step.
package app.ui.lottie

import com.airbnb.lottie.j_2
import kotlinx.coroutines.flow.MutableStateFlow

class AnimationState {
    val isPlaying = MutableStateFlow(false)
    val progress = MutableStateFlow(0f)
    val iteration = MutableStateFlow(1)
    val count = MutableStateFlow(1)
    val reversed = MutableStateFlow(false)
    val speed = MutableStateFlow(1f)
    /**
     * Stored as raw progress bounds, where lottie-compose resolves a clip spec against the
     * composition.
     */
    val clipRange = MutableStateFlow<ClosedFloatingPointRange<Float>?>(null)
    val composition = MutableStateFlow<j_2?>(null)
    val looping = MutableStateFlow(false)
    val lastFrameTime = MutableStateFlow(Long.MIN_VALUE)

    fun setIteration(value: Int) {
        iteration.value = value
    }

    fun setProgress(value: Float) {
        progress.value = value
    }

    fun endProgress(): Float {
        if (composition.value == null) return 0f
        val clip = clipRange.value
        return if (speed.value < 0) clip?.start ?: 0f else clip?.endInclusive ?: 1f
    }

    // Advances progress by the time since the last frame; returns false once all iterations are done.
    fun step(iterations: Int, frameNanos: Long): Boolean {
        val duration = composition.value?.duration ?: return true
        val last = lastFrameTime.value
        lastFrameTime.value = frameNanos
        val min = clipRange.value?.start ?: 0f
        val max = clipRange.value?.endInclusive ?: 1f
        val frameSpeed = if (reversed.value && iteration.value % 2 == 0) -speed.value else speed.value
        val delta = (if (last == Long.MIN_VALUE) 0L else frameNanos - last) / 1e6f / duration * frameSpeed
        val past = if (frameSpeed < 0) min - (progress.value + delta) else progress.value + delta - max
        if (past < 0f) {
            progress.value = progress.value.coerceIn(min, max) + delta
            return true
        }
        val span = max - min
        val passed = (past / span).toInt() + 1
        if (iteration.value + passed > iterations) {
            progress.value = endProgress()
            iteration.value = iterations
            return false
        }
        iteration.value += passed
        val rest = past - (passed - 1) * span
        progress.value = if (frameSpeed < 0) max - rest else min + rest
        return true
    }

    companion object {
        fun setPlaying(state: AnimationState, playing: Boolean) {
            state.isPlaying.value = playing
        }
    }
}
