/*
 * Shows a platform AlertDialog with one positive button and a cancel listener. The callbacks
 * arrive untyped and are cast to single-argument functions; a null callback is skipped by the safe
 * call.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

object DialogUtils {
    /** An alert whose button and cancel call onButton / onClose (Function1 or null) with the dialog; the mask is ignored. */
    @JvmStatic
    fun showAlert(context: Context, title: String, body: String, button: String, onButton: Any?, onClose: Any?, defaultsMask: Int): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(body)
            .setPositiveButton(button) { dialog, _ -> (onButton as ((Any?) -> Any?)?)?.invoke(dialog) }
            .setOnCancelListener { (onClose as ((Any?) -> Any?)?)?.invoke(it) }
            .show()
}
