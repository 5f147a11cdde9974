/*
 * Pairs a flow with a suspend handler for its values, and adds a Flow extension e that just
 * collects with the given collector.
 */
package ixvelio.app.remove.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowOwner(val flow: Flow<Any?>, val handler: suspend (Any?) -> Unit)

suspend fun <T> Flow<T>.e(collector: FlowCollector<T>) = collect(collector)
