/*
 * Carries either a computed value or the Throwable that stopped the computation.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(val exception: Throwable) : CustomResult<Nothing>()
}
