/*
 * A function object for the revert dialog's callbacks. Any mode other than 1 only dismisses, and
 * an argument that is not a Dialog makes the cast throw. It always returns Unit.
 */
package app.remove.editor

import android.app.Dialog
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Revert dialog callbacks: mode 1 reverts the last removal and dismisses, mode 2 only dismisses. */
class RevertCallback(private val activity: RemoveObjectActivity, private val mode: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        if (mode == 1) activity.viewModel.revert()
        (dialog as Dialog).dismiss()
        return Unit
    }
}
