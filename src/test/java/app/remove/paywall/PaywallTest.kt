package app.remove.paywall

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.data.PremiumPlan
import app.data.RemoteConfig
import com.bumptech.glide.e_2
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.OnbPlanDetails
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private fun open(): PremiumPlanActivity {
        val intent = e_2.h0("select_tier_popup", false, RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun plansScreenShowsTheConfiguredPlans() {
        val activity = open()
        val state = activity.viewModel.uiState.value
        assertEquals(listOf("ixvelio_premium_weekly", "ixvelio_premium_yearly"), state.plans.map { it.productId })
        assertEquals("ixvelio_premium_weekly", state.selectedPlan!!.productId)
        assertFalse(state.hasEndTrialToggle)
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.premium_plans)!!.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_loading)!!.visibility)
    }

    @Test
    fun noConfiguredPlanIsAnApiError() {
        RemoteConfig.load("{}")
        open()
        assertEquals("Could not load the plans", ShadowToast.getTextOfLatestToast())
    }

    // Plans b (order 2, the popup default) and a (order 1); c is hidden. trialOnB gives b a free trial.
    private fun load(showPopup: Boolean, trialOnB: Boolean = false): PaywallUiState {
        RemoteConfig.load(
            """{"premiumPlans":[{"productId":"b","show":true,"order":2,"isOpenAppPopup":true},
            {"productId":"a","show":true,"order":1},{"productId":"c","show":false,"order":0}],
            "onboardingConfig":{"showToggle":true}}"""
        )
        val repository = SubscriptionRepository(RuntimeEnvironment.getApplication())
        if (trialOnB) {
            SubscriptionRepository::class.java.getDeclaredField("connected").apply { isAccessible = true }.set(repository, true)
            @Suppress("UNCHECKED_CAST")
            val plans = SubscriptionRepository::class.java.getDeclaredField("plans").apply { isAccessible = true }
                .get(repository) as MutableStateFlow<List<OnbPlanDetails>?>
            plans.value = listOf(
                OnbPlanDetails("b", PremiumPlan("b", true, 2, true), true),
                OnbPlanDetails("a", PremiumPlan("a", true, 1, null), false),
            )
        }
        val viewModel = PaywallViewModel(repository, showPopup)
        viewModel.start()
        return viewModel.uiState.value
    }

    @Test
    fun planRules() {
        val plain = load(showPopup = false)
        assertEquals(listOf("a", "b"), plain.plans.map { it.productId })
        assertEquals("b", plain.defaultSelectedPlan!!.productId)
        assertEquals("a", plain.selectedPlan!!.productId)
        assertFalse(plain.hasEndTrialToggle)
        assertEquals("b", load(showPopup = true).selectedPlan!!.productId)
        assertTrue(load(showPopup = false, trialOnB = true).hasEndTrialToggle)
    }
}
