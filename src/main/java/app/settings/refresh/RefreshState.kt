/*
 * Pairs an animation target with its Animator and an isAnimating flag that starts false;
 * RefreshDefaults gives a 300 ms spec.
 */
package app.settings.refresh

import core.AnimationSpec
import core.Animator
import kotlinx.coroutines.flow.MutableStateFlow

class RefreshState(val target: Float) {
    val animator = Animator()
    val isAnimating = MutableStateFlow(false)
}

object RefreshDefaults {
    val animationSpec: AnimationSpec =
        object : AnimationSpec {
            override val durationMillis = 300
        }
}
