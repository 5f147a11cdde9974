/*
 * Forwards the repository's loading flag to the view model as ShowLoading or HideLoading events.
 */
package app.remove.paywall

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionCollector(
    private val repository: SubscriptionRepository,
    private val viewModel: PaywallViewModel
) {
    suspend fun collect() {
        // Runs as long as the flow is active, and each new flag cancels an emit still in progress.
        repository.loadingFlow.collectLatest { isLoading ->
            if (isLoading) {
                viewModel.uiEvents.emit(UiEvent.ShowLoading)
            } else {
                viewModel.uiEvents.emit(UiEvent.HideLoading)
            }
        }
    }
}
