/*
 * Suspends until the repository's plansFlow emits a non-null value, discards that value, then
 * returns c_2.W().
 */
package app.auth

import com.bumptech.glide.c_2
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// The app's state once billing is known: whether the user is premium.
class StateSource(private val repository: SubscriptionRepository) {
    suspend fun awaitState(): Boolean {
        repository.plansFlow.filterNotNull().first()
        return c_2.W()
    }
}
