// Stand-in for the Facebook SDK's Play Billing client wrapper (billing is not served, so no purchase is found): queryPurchases runs the completion with none.
package billing

class BillingClientWrapper {
    fun queryPurchases(productType: ProductType, completion: Runnable) = completion.run()
}
