package ixvelio.app.remove.screen.removebg.editbackground

import observer.FragmentCollector

class EditBackgroundObserveCoroutine(private val fragment: EditBackgroundFragment) {
    suspend operator fun invoke() {
        df.a_2.m(fragment.viewModel.state, FragmentCollector(fragment, 5))
    }
}
