/*
 * Adapts a FlowOwner to a FlowCollector, so every value a flow emits goes straight to the owner's
 * handler.
 */
package collector

import ixvelio.app.remove.util.FlowOwner
import kotlinx.coroutines.flow.FlowCollector

// R8 merged several collectors into one class chosen by id; only id 8 (hand each value to the owner) remains.
class OwnerCollector(private val owner: FlowOwner, id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.handler(value)
}
