/*
 * Drives the premium plan screen and its view model from remote config JSON. open() launches
 * PremiumPlanActivity under Robolectric, and the test then reads the resulting ui state and views.
 * load() replaces the global RemoteConfig, builds a PaywallViewModel directly and reads its state
 * straight after start(). Free-trial products live in a shared BillingStandIn field, so
 * clearTrials resets it after every test.
 */
package app.remove.paywall

import android.view.View
import android.widget.LinearLayout
import app.data.RemoteConfig
import billing.BillingStandIn
import com.bumptech.glide.e_2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * setup() takes the activity through its full start-up lifecycle, using the intent from
     * e_2.h0.
     */
    private fun open() = Robolectric.buildActivity(
        PremiumPlanActivity::class.java, e_2.h0("select_tier_popup", false, getApplication())
    ).setup().get()

    @Test
    fun plansScreenShowsTheConfiguredPlans() {
        val activity = open()
        val state = activity.viewModel.uiState.value
        // With the default config the plans come out in this order and the first is preselected.
        // One view per plan is added to premium_plans, and the loading view ends up hidden.
        assertEquals(listOf("ixvelio_premium_weekly", "ixvelio_premium_yearly"), state.plans.map { it.productId })
        assertEquals("ixvelio_premium_weekly", state.selectedPlan!!.productId)
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.premium_plans)!!.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_loading)!!.visibility)
        assertFalse(runBlocking { StateCollector(IxveLioApplication.getInstance().getStateSource()).collect() })
    }

    @Test
    fun noConfiguredPlanIsAnApiError() {
        // An empty JSON object has no premiumPlans, so the screen shows the load-failure toast.
        RemoteConfig.load("{}")
        open()
        assertEquals("Could not load the plans", ShadowToast.getTextOfLatestToast())
    }

    // Plans b (order 2, the popup default) and a (order 1); c is hidden. With trialOnB, billing offers b a trial.
    private fun load(showPopup: Boolean, trialOnB: Boolean = false): PaywallUiState {
        RemoteConfig.load(
            """{"premiumPlans":[{"productId":"b","show":true,"order":2,"isOpenAppPopup":true},
            {"productId":"a","show":true,"order":1},{"productId":"c","show":false,"order":0}],
            "onboardingConfig":{"showToggle":true}}"""
        )
        // This is set only when asked for. clearTrials resets it because the field outlives a
        // single test.
        if (trialOnB) BillingStandIn.freeTrialProducts = setOf("b")
        // start() fills uiState before it returns, so the value can be read at once.
        return PaywallViewModel(SubscriptionRepository(getApplication()), showPopup).apply { start() }.uiState.value
    }

    @After
    fun clearTrials() {
        BillingStandIn.freeTrialProducts = emptySet()
    }

    @Test
    fun planRules() {
        val plain = load(showPopup = false)
        // The hidden plan c is dropped and the rest are sorted by ascending order, so a (order 1)
        // comes before b (order 2).
        assertEquals(listOf("a", "b"), plain.plans.map { it.productId })
        // The popup plan b is always the default. Without the popup the first plan, a, is
        // selected, and with the popup b is.
        assertEquals("b", plain.defaultSelectedPlan!!.productId)
        assertEquals("a", plain.selectedPlan!!.productId)
        // The toggle needs both showToggle in the config and a trial on a plan, so it is off here
        // and on with trialOnB.
        assertFalse(plain.hasEndTrialToggle)
        assertEquals("b", load(showPopup = true).selectedPlan!!.productId)
        assertTrue(load(showPopup = false, trialOnB = true).hasEndTrialToggle)
    }
}
