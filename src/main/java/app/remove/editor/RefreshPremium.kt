/*
 * Runs one edit of superEraseEnabled: when c_2.W() returns true the flag flips, and when it
 * returns false the flag ends off whatever it was.
 */
package app.remove.editor

import com.bumptech.glide.c_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Re-reads the premium flag and toggles Super Erase (off when not premium). */
class RefreshPremium(private val viewModel: RemoveObjectViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.edit { superEraseEnabled = c_2.W() && !superEraseEnabled }
}
