// Stand-in for kotlinx.coroutines builders and a Base64 bitmap decoder (R8-merged): launch, async, runBlocking, decode.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object m3_2 {
    class Pending<T>(val deferred: Deferred<T>) {
        suspend fun z(): T = deferred.await()
    }

    /**
     * The mask argument is ignored; a null context alone means empty, and start is a
     * CoroutineStart ordinal rather than the enum.
     */
    @JvmStatic
    fun T(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.entries[start], block)

    @JvmStatic
    fun <T> A(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> T, mask: Int): Pending<T> =
        Pending(scope.async(context ?: EmptyCoroutineContext, block = block))

    @JvmStatic
    fun <T> f0(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)

    @JvmStatic
    fun p0(context: Context, base64: String): Bitmap? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
