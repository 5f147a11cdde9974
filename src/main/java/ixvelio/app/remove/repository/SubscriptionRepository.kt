/*
 * Publishes the plans and a loading flag as read-only StateFlows over private mutable ones. The
 * plan list stays null until connect or a fetch assigns it, so null means not yet loaded, while an
 * empty list means there is nothing to offer. isConnected reports the outcome of the last connect,
 * and is false before the first. restorePurchases copies the first purchase found into prefs keys
 * and always resets the stored token expiry to 0.
 */
package ixvelio.app.remove.repository

import android.content.Context
import app.data.RemoteConfig
import billing.BillingStandIn
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Plans and purchases from the billing service; the purchase state lives in the prefs.
class SubscriptionRepository(private val context: Context) {
    private var connected = false
    private val plans = MutableStateFlow<List<OnbPlanDetails>?>(null)
    private val loading = MutableStateFlow(false)
    val plansFlow: StateFlow<List<OnbPlanDetails>?> = plans
    val loadingFlow: StateFlow<Boolean> = loading

    fun isConnected(): Boolean = connected

    // Publishes the plans once connected, or an empty list when billing is unavailable.
    suspend fun connect(): Boolean {
        connected = BillingStandIn.connect()
        if (connected) fetchSubscriptionData() else plans.value = emptyList()
        return connected
    }

    suspend fun fetchSubscriptionData() {
        loading.value = true
        // Only products listed in RemoteConfig are queried. Each returned id is matched back to
        // its configured plan; for example, configured [a, b] returned as [b] gives a single
        // OnbPlanDetails, for b.
        val configured = RemoteConfig.premiumPlans().orEmpty()
        plans.value = BillingStandIn.queryProducts(configured.mapNotNull { it.productId })
            .map { id -> OnbPlanDetails(id, configured.firstOrNull { it.productId == id }, BillingStandIn.hasFreeTrial(id)) }
        loading.value = false
    }

    suspend fun restorePurchases() {
        val purchase = BillingStandIn.queryPurchases().firstOrNull()
        c_2.p0(context, "PURCHASE_TOKEN", purchase?.purchaseToken)
        c_2.p0(context, "PRODUCT_ID", purchase?.productId)
        c_2.p0(context, "ORDER_ID", purchase?.orderId)
        c_2.n0("IS_LIFETIME", purchase?.lifetime == true, context)
        // Premium means that a purchase was found. With no purchase, the three string keys are
        // written as null and both flags as false.
        c_2.n0("IS_PREMIUM", purchase != null, context)
        c_2.m0(0L, context, "ACCESS_TOKEN_EXPIRED_AT")
    }
}
