/*
 * Shows an alert about Super Erase whose OK button has no listener of its own; the dismiss
 * listener writes superEraseEnabled through the activity's view model.
 */
package app.remove.editor

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.q_2
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Explains Super Erase; once closed, Super Erase stays on in the screen's state. */
class SuperEraseDialog : q_2() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must be hosted by RemoveObjectActivity; any other context makes this cast throw.
        val activity = requireContext() as RemoveObjectActivity
        return AlertDialog.Builder(activity).setTitle(R.string.editor_super_erase).setMessage(R.string.editor_super_erase_body)
            .setPositiveButton(R.string.editor_ok, null)
            .setOnDismissListener { activity.viewModel.edit { superEraseEnabled = true } }.create()
    }

    companion object {
        @JvmField
        var initMarker = 0
    }
}
