/*
 * Pairs a product id with its configured plan, which may be null, and a trial flag.
 */
package ixvelio.app.remove.repository

import app.data.PremiumPlan

data class OnbPlanDetails(val productId: String, val plan: PremiumPlan?, val freeTrial: Boolean = false) {
    fun hasFreeTrial(): Boolean = freeTrial
}
