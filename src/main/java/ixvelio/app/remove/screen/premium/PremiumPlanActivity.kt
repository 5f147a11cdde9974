/*
 * Hosts the plan screen. It builds a PaywallViewModel from the application's subscription
 * repository and the show_popup extra. In the scope from p9.i_2.n it then collects one-shot UI
 * events, which drive the loading view and an error toast, and UI states, which redraw the plan
 * list. start is called only after both collectors have been launched, and onDestroy cancels the
 * view model's own scope.
 */
package ixvelio.app.remove.screen.premium

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.remove.paywall.PaywallUiState
import app.remove.paywall.PaywallViewModel
import app.remove.paywall.UiEvent
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The plan screen; extras "source" (String) and "show_popup" (Boolean). */
class PremiumPlanActivity : FragmentActivity() {
    lateinit var viewModel: PaywallViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.features_premium)
        // show_popup defaults to false when the extra is absent.
        viewModel = PaywallViewModel(
            IxveLioApplication.getInstance().getSubscriptionRepository(),
            intent.getBooleanExtra("show_popup", false)
        )
        val scope = p9.i_2.n(this)
        val loading = findViewById<View>(R.id.premium_loading)!!
        scope.launch {
            viewModel.uiEvents.collect {
                when (it) {
                    UiEvent.ShowLoading -> loading.visibility = View.VISIBLE
                    UiEvent.HideLoading -> loading.visibility = View.GONE
                    UiEvent.APIError -> Toast.makeText(this@PremiumPlanActivity, R.string.features_plans_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        scope.launch { viewModel.uiState.collect { render(it) } }
        viewModel.start()
    }

    /**
     * Cancels the view model's scope before super, so its coroutines stop together with the
     * screen.
     */
    override fun onDestroy() {
        viewModel.scope.cancel()
        super.onDestroy()
    }

    /**
     * Rebuilds the list from scratch on every state: one TextView per plan, with a filled dot
     * where the plan equals selectedPlan.
     */
    private fun render(state: PaywallUiState) {
        val list = findViewById<LinearLayout>(R.id.premium_plans)!!
        list.removeAllViews()
        for (plan in state.plans) {
            list.addView(TextView(this).apply { text = (if (plan == state.selectedPlan) "● " else "○ ") + plan.productId })
        }
        // GONE rather than INVISIBLE, so a hidden toggle takes no space.
        findViewById<View>(R.id.premium_trial_toggle)!!.visibility = if (state.hasEndTrialToggle) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var initMarker = 0
    }
}
