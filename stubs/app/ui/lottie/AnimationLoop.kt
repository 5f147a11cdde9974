// Stand-in for lottie-compose's frame loop: steps the animation state about every 16 ms until it ends.
package app.ui.lottie

import core.Ordinals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AnimationLoop(
    private val iterations: Int,
    private val job: Job,
    private val count: Int,
    private val index: Int,
    private val state: AnimationState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        do {
            // With OnIterationFinish (ordinal 1) a cancelled caller ends the loop at the current iteration.
            val actualIterations = if (Ordinals.ordinal(iterations) == 1 && !job.isActive) index else count
            // Frames come from delay(16) here, whereas lottie-compose waits on withFrameNanos.
            delay(16)
        } while (state.step(actualIterations, System.nanoTime()))
    }
}
