/*
 * Loads the paywall plans into the view model. It reads the shown plan ids from remote config in
 * their configured order and makes sure the subscription repository is connected. It then waits
 * for the first non-null plan list from the repository's flow and writes the matching plans and
 * the chosen selections into the UI state. Loading is shown at the start, and every exit path
 * emits HideLoading.
 */
package app.remove.paywall

import app.data.RemoteConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class LoadPlansAction(private val viewModel: PaywallViewModel) {
    suspend operator fun invoke() {
        viewModel.uiEvents.emit(UiEvent.ShowLoading)

        // Null productIds become empty strings and are then dropped. Example: entries b(order 2),
        // a(order 1) and one with show false give ["a", "b"].
        val planIds = RemoteConfig.premiumPlans()
            ?.filter { it.show }
            ?.sortedBy { it.order }
            ?.map { it.productId ?: "" }
            .orEmpty()
            .filter { it.isNotEmpty() }

        if (planIds.isNotEmpty()) {
            val repository = viewModel.subscriptionRepository
            // A repository that is already connected is used as is, without a new fetch.
            if (!repository.isConnected()) {
                if (repository.connect()) {
                    repository.fetchSubscriptionData()
                } else {
                    // The plans are still read below even when the connection failed
                    viewModel.uiEvents.emit(UiEvent.HideLoading)
                    viewModel.uiEvents.emit(UiEvent.APIError)
                }
            }
        } else {
            viewModel.uiEvents.emit(UiEvent.HideLoading)
            viewModel.uiEvents.emit(UiEvent.APIError)
            // Without any configured ids nothing can be matched, so the plan flow is never read.
            return
        }

        // Suspends until a non-null list arrives; the result is null only if the flow completes
        // first.
        val plans = viewModel.subscriptionRepository
            .plansFlow
            .filterNotNull()
            .firstOrNull()

        // An empty list leaves the UI state unchanged, while a null result falls through and sets
        // empty plans.
        if (plans != null && plans.isEmpty()) {
            viewModel.uiEvents.emit(UiEvent.APIError)
        } else {
            // Keeps only the configured plans, in the order of the configured ids
            val onbPlansToDisplay = plans
                ?.filter { onbPlanDetails -> onbPlanDetails.productId in planIds }
                ?.sortedBy { planIds.indexOf(it.productId) }

            // The first plan flagged isOpenAppPopup wins, else the first plan in configured order.
            val selectedDefaultPlan = onbPlansToDisplay
                ?.firstOrNull { it.plan?.isOpenAppPopup == true }
                ?: onbPlansToDisplay?.firstOrNull()

            val selectedPlan = if (viewModel.uiState.value.showPopup) {
                selectedDefaultPlan
            } else {
                onbPlansToDisplay
                    ?.firstOrNull()
            }

            // The trial check uses the default plan, not selectedPlan.
            val showToggle = RemoteConfig.onboardingConfig().let { config ->
                config?.showToggle == true && selectedDefaultPlan?.hasFreeTrial() == true
            }

            viewModel.uiState.update {
                it.copy(
                    plans = onbPlansToDisplay ?: emptyList(),
                    defaultSelectedPlan = selectedDefaultPlan,
                    selectedPlan = selectedPlan,
                    hasEndTrialToggle = showToggle,
                )
            }
        }

        viewModel.uiEvents.emit(UiEvent.HideLoading)
    }
}
