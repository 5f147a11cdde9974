/*
 * Passes each emitted value to EditBackgroundFragment.render, cast to EditBackgroundUiState, but
 * only when id is 5; any other id drops every value.
 */
package observer

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiState
import kotlinx.coroutines.flow.FlowCollector

/** A flow collector merged by id; only id 5 exists: each state goes to the fragment's render. */
class FragmentCollector(private val fragment: EditBackgroundFragment, private val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other type throws ClassCastException here.
        if (id == 5) fragment.render(value as EditBackgroundUiState)
    }
}
