/*
 * A suspending lambda that ignores its scope and runs the view model's wire detection,
 * detect(false).
 */
package app.remove.editor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadWireSuggestions(private val viewModel: RemoveObjectViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.detect(false)
}
