/*
 * Gives each view model a CoroutineScope that the screens shown here cancel in onDestroy.
 */
package ixvelio.app.remove.util

import kotlinx.coroutines.CoroutineScope

// A view model's coroutine scope, as com.bumptech.glide.c_2.U returns it.
interface ScopedViewModel {
    val scope: CoroutineScope
}
