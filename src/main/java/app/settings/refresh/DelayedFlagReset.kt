package app.settings.refresh

import java.util.concurrent.CancellationException

import core.AnimationSpec
import core.Animator
import core.InterruptibleSpec
import geometry.Position

public class DelayedFlagReset(private val state: RefreshState, private val source: AnimationSpec) {
    public suspend fun run() {
        // While the animator is already running, only an interruptible spec is kept; otherwise the default is used
        val source =
                if (this.state.animator.isRunning.value as Boolean) this.source as? InterruptibleSpec ?: RefreshDefaults.animationSpec else this.source
        try {
            val set = this.state.animator
            Animator.animateTo(set, Position(this.state.target), source)
        } catch (e: CancellationException) {
            // A cancelled animation returns here, so isAnimating stays true; only an animation
            // that runs to completion clears the flag.
            return
        }
        try {
            this.state.isAnimating.value = false
        } catch (e: CancellationException) {}
    }
}
