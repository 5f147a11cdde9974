/*
 * Runs three coroutine bodies directly under runBlocking and checks the state they leave behind: a
 * Lottie playback task, a delayed refresh-flag reset and a flow collector. Each body runs to
 * completion. The first two are also cancelled partway, to show which flags the cancellation path
 * leaves set.
 */
package app.ui.lottie

import app.settings.refresh.DelayedFlagReset
import app.settings.refresh.RefreshState
import com.airbnb.lottie.j_2
import core.AnimationSpec
import ixvelio.app.remove.util.CollectFlowCoroutine
import ixvelio.app.remove.util.FlowOwner
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryCoroutinesTest {
    // Cancellation behaviour 1 = Immediately; the task starts at iteration 1 of 2.
    private fun task(state: AnimationState, composition: j_2?, speed: Float) =
        LottieAnimationTask(state, 1, 2, false, speed, composition, 0f, false, false, 1)

    /**
     * An anonymous AnimationSpec that supplies only a duration in milliseconds.
     */
    private fun spec(ms: Int) = object : AnimationSpec { override val durationMillis = ms }

    @Test
    fun lottiePlayback() = runBlocking<Unit> {
        val state = AnimationState()
        // At speed 2 the task ends at progress 1 on iteration 2, the last of 2, and stops playing.
        task(state, j_2(200f), 2f).run()
        assertEquals(1f, state.progress.value, 0f)
        assertEquals(2, state.iteration.value)
        assertFalse(state.isPlaying.value)

        // With no composition the state goes back to progress 0 on iteration 1.
        task(state, null, 1f).run()
        assertEquals(0f, state.progress.value, 0f)
        assertEquals(1, state.iteration.value)
        // Infinite speed reaches the same end state as a normal run.
        task(state, j_2(200f), Float.POSITIVE_INFINITY).run()
        assertEquals(1f, state.progress.value, 0f)
        assertEquals(2, state.iteration.value)

        // Launched as a child of runBlocking, so delay(100) lets it play. Cancelling mid-play must
        // clear isPlaying.
        val running = launch { task(state, j_2(10_000f), 1f).run() }
        delay(100)
        assertTrue(state.isPlaying.value && state.progress.value > 0f)
        running.cancelAndJoin()
        assertFalse(state.isPlaying.value)
    }

    @Test
    fun refreshFlagReset() = runBlocking<Unit> {
        val state = RefreshState(40f).apply { isAnimating.value = true }
        // A 64 ms spec runs to the end: the animator settles at the start value 40 and the flag is
        // cleared.
        DelayedFlagReset(state, spec(64)).run()
        assertEquals(40f, state.animator.value, 0f)
        assertFalse(state.isAnimating.value)

        val cancelled = RefreshState(40f).apply { isAnimating.value = true }
        val job = launch { DelayedFlagReset(cancelled, spec(10_000)).run() }
        delay(100)
        // Cancelled during the 10 s wait, the flag stays set but the animator has stopped.
        job.cancelAndJoin()
        assertTrue(cancelled.isAnimating.value)
        assertFalse(cancelled.animator.isRunning.value)
    }

    @Test
    fun collectFlowToOwner() = runBlocking<Unit> {
        val got = mutableListOf<Any?>()
        // invoke() collects the flow into the owner's callback in emission order, null included.
        CollectFlowCoroutine(FlowOwner(flowOf(1, "two", null)) { got += it })()
        assertEquals(listOf(1, "two", null), got)
    }
}
