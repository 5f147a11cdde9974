// Stand-in for Google Play Billing: connects unless a test turns it off, knows every requested product, has no purchase and no free trial unless a test sets one.
package billing

object BillingStandIn {
    class Purchase(val productId: String, val purchaseToken: String, val orderId: String, val lifetime: Boolean)

    var purchase: Purchase? = null

    @JvmStatic
    fun setTestPurchase(productId: String, purchaseToken: String, orderId: String, lifetime: Boolean) {
        purchase = Purchase(productId, purchaseToken, orderId, lifetime)
    }

    /** Products offering a free trial: none unless a test sets them. */
    var freeTrialProducts: Set<String> = emptySet()

    @JvmField
    var available = true

    fun connect(): Boolean = available

    fun queryProducts(productIds: List<String>): List<String> = productIds

    fun hasFreeTrial(productId: String): Boolean = productId in freeTrialProducts

    fun queryPurchases(): List<Purchase> = listOfNotNull(purchase)
}
