/*
 * Passes an OwnerCollector built from the owner and 8 to e on the owner's flow.
 */
package ixvelio.app.remove.util

import collector.OwnerCollector

class CollectFlowCoroutine(private val owner: FlowOwner) {
    suspend operator fun invoke() {
        owner.flow.e(OwnerCollector(owner, 8))
    }
}
