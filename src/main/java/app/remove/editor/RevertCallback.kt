package app.remove.editor

import android.app.Dialog
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Revert dialog callbacks: mode 1 reverts the last removal and dismisses, mode 2 only dismisses. */
class RevertCallback(private val activity: RemoveObjectActivity, private val mode: Int) : vj.l_2(1), uj.c_2 {
    override fun invoke(dialog: Any?): Any? {
        if (mode == 1) activity.viewModel.revert()
        (dialog as Dialog).dismiss()
        return hj.n_2.a
    }
}
