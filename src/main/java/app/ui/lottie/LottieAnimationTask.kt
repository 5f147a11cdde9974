/*
 * Applies a new playback configuration to an AnimationState, then drives it with an AnimationLoop
 * while it is marked playing. Every setting is written before any early exit. A null composition
 * therefore only stops playback, and an infinite speed jumps straight to the end progress and the
 * final iteration. Otherwise the playing flag is cleared on completion, on any thrown error, and
 * when the caller was cancelled.
 */
package app.ui.lottie

import androidx.fragment.app.y_2

import com.airbnb.lottie.j_2

import core.Ordinals

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

public class LottieAnimationTask(private val animationState: AnimationState, private val index: Int, private val count: Int, private val reverse: Boolean, private val speed: Float, private val composition: j_2?, private val progress: Float, private val looping: Boolean, private val restartOnChange: Boolean, private val iterations: Int) {
    public suspend fun run() {
        val context = coroutineContext
        val animationState = this.animationState
        animationState.setIteration(this.index)
        animationState.count.value = this.count
        animationState.reversed.value = this.reverse
        animationState.speed.value = this.speed
        animationState.clipRange.value = null
        animationState.composition.value = this.composition
        animationState.setProgress(this.progress)
        animationState.looping.value = this.looping
        if (!this.restartOnChange) {
            // Without restartOnChange, the last frame time is reset to Long.MIN_VALUE; otherwise
            // the previous value is kept.
            animationState.lastFrameTime.value = Long.MIN_VALUE
        }
        if (this.composition == null) {
            AnimationState.setPlaying(this.animationState, false)
            return
        }
        if (this.speed.isInfinite()) {
            this.animationState.setProgress(this.animationState.endProgress())
            AnimationState.setPlaying(this.animationState, false)
            this.animationState.setIteration(this.count)
            return
        }
        AnimationState.setPlaying(this.animationState, true)
        try {
            val coroutineDispatcher =
                when (Ordinals.ordinal(this.iterations)) {
                    // Ordinal 1 runs the loop under NonCancellable, so cancelling the caller
                    // cannot interrupt it; ordinal 0 keeps it cancellable; any other value throws.
                    1 -> NonCancellable
                    0 -> EmptyCoroutineContext
                    else -> throw y_2(21, null)
                }
            withContext(
                    coroutineDispatcher,
                    AnimationLoop(this.iterations, context.job, this.count, this.index, this.animationState),
            )
        } catch (e: Throwable) {
            AnimationState.setPlaying(this.animationState, false)
            throw e
        }
        try {
            // After a NonCancellable run, a cancellation of the caller first surfaces here, and
            // the playing flag is still cleared before the exception is rethrown.
            context.ensureActive()
        } catch (e: Throwable) {
            AnimationState.setPlaying(this.animationState, false)
            throw e
        }
        AnimationState.setPlaying(this.animationState, false)
    }
}
