/*
 * Shows a PRO offer. Its button launches a purchase restore in the scope p9.i_2.n returns for the
 * parent activity. It then posts a premium_result result holding the Boolean from c_2.W, which a
 * listener on that key, such as a FunctionAdapter, receives.
 */
package premium

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.q_2
import com.bumptech.glide.c_2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import listener.FunctionAdapter

/** Offers PRO: its button checks billing and answers "premium_result" with the premium flag. */
class PremiumDialog : q_2() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.editor_premium_body)
            .setPositiveButton(R.string.editor_premium_button) { _, _ ->
                p9.i_2.n(parentFragmentManager.activity as FragmentActivity).launch {
                    // The result is posted only after restorePurchases returns, so c_2.W is read
                    // after the restore.
                    IxveLioApplication.getInstance().subscriptionRepository.restorePurchases()
                    val result = Bundle()
                    result.putBoolean(FunctionAdapter.KEY, c_2.W())
                    parentFragmentManager.setFragmentResult(FunctionAdapter.KEY, result)
                }
            }.create()

    companion object {
        @JvmField
        var resultCode = 0
    }
}
