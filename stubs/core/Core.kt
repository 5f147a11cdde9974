// Stand-in for Compose's animation core: specs, an animator that moves a float to a target frame by frame, enum ordinals.
package core

import geometry.Position
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

interface AnimationSpec {
    val durationMillis: Int

    fun ease(fraction: Float) = fraction
}

interface InterruptibleSpec : AnimationSpec

object Ordinals {
    // R8 stores an enum as its ordinal + 1.
    fun ordinal(value: Int) = value - 1
}

class Animator(var value: Float = 0f) {
    val isRunning = MutableStateFlow(false)
    private var running: Job? = null

    companion object {
        // A new call cancels the running one, whose caller then gets a CancellationException.
        suspend fun animateTo(animator: Animator, target: Position, spec: AnimationSpec) = coroutineScope {
            val job = coroutineContext.job
            animator.running?.cancel()
            animator.running = job
            animator.isRunning.value = true
            try {
                val start = animator.value
                // Steps are fixed 16 ms delays, not the frame clock Compose follows; 100 ms gives
                // 6 steps, 96 ms in all.
                val frames = maxOf(1, spec.durationMillis / 16)
                for (frame in 1..frames) {
                    delay(16)
                    animator.value = start + (target.value - start) * spec.ease(frame.toFloat() / frames)
                }
            } finally {
                if (animator.running == job) {
                    animator.running = null
                    animator.isRunning.value = false
                }
            }
        }
    }
}
