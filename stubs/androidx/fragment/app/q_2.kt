// Stand-in for androidx.fragment.app.DialogFragment (R8-renamed): show() builds and shows a real android.app.Dialog.
package androidx.fragment.app

import android.app.Dialog
import android.content.Context
import android.os.Bundle

abstract class q_2 {
    lateinit var parentFragmentManager: v0_2
        private set
    var dialog: Dialog? = null
        private set

    fun requireContext(): Context = parentFragmentManager.activity

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())

    /**
     * Unlike DialogFragment's transaction, shows at once; the tag is ignored.
     */
    fun show(manager: v0_2, tag: String?) {
        parentFragmentManager = manager
        dialog = onCreateDialog(null).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
