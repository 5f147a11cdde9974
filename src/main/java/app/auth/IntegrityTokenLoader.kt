/*
 * Wraps a token request as a suspending lambda; invoking it ignores the scope and returns whatever
 * the manager's remote source yields, null included.
 */
package app.auth

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.AccessToken

class IntegrityTokenLoader(private val manager: TokenManager, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> AccessToken? {
    // Kotlin sees the Java requestToken(Continuation) as a suspend function.
    override suspend fun invoke(p1: CoroutineScope): AccessToken? = manager.remoteSource.requestToken() as AccessToken?
}
