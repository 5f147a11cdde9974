/*
 * Suspends until the given state source yields its state, then returns it.
 */
package app.remove.paywall

import app.auth.StateSource

class StateCollector(private val source: StateSource) {
    suspend fun collect() = source.awaitState()
}
