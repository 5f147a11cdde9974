/*
 * Collects the fragment's view model state into a FragmentCollector built with the fragment and 5.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import observer.FragmentCollector

class EditBackgroundObserveCoroutine(private val fragment: EditBackgroundFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.state.collect(FragmentCollector(fragment, 5))
    }
}
