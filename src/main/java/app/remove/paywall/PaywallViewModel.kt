/*
 * Holds the paywall's state and one-off events. start launches two coroutines on the main-thread
 * scope, one collecting subscription data and one running LoadPlansAction, each given this view
 * model.
 */
package app.remove.paywall

import ixvelio.app.remove.repository.OnbPlanDetails
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.util.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

sealed class UiEvent {
    object ShowLoading : UiEvent()
    object HideLoading : UiEvent()
    object APIError : UiEvent()
}

data class PaywallUiState(
    val showPopup: Boolean = false,
    val plans: List<OnbPlanDetails> = emptyList(),
    val defaultSelectedPlan: OnbPlanDetails? = null,
    val selectedPlan: OnbPlanDetails? = null,
    val hasEndTrialToggle: Boolean = false,
)

/** Call [start] after subscribing to [uiEvents]: they are not replayed. */
class PaywallViewModel(val subscriptionRepository: SubscriptionRepository, showPopup: Boolean) : ScopedViewModel {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * No replay and no buffer: emit waits for current subscribers, and an event sent with none
     * subscribed is lost.
     */
    val uiEvents = MutableSharedFlow<UiEvent>()
    /**
     * Only showPopup comes from the constructor; the other fields start empty or null.
     */
    val uiState = MutableStateFlow(PaywallUiState(showPopup))

    /**
     * Each call launches both coroutines again; they end when scope is cancelled.
     */
    fun start() {
        scope.launch { SubscriptionCollector(subscriptionRepository, this@PaywallViewModel).collect() }
        scope.launch { LoadPlansAction(this@PaywallViewModel)() }
    }
}
