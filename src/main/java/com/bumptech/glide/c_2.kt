/*
 * Reads and writes single values in one private SharedPreferences file, and also reaches the
 * application instance and a view model's coroutine scope. A read of an absent key returns a fixed
 * default: 0 for Long and Int, null for String, and the caller's value for Boolean. Writes use
 * apply(), so later reads in the same process see the value at once while the disk write finishes
 * in the background.
 */
package com.bumptech.glide

import android.content.Context
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.util.ScopedViewModel
import kotlinx.coroutines.CoroutineScope

// The app's preferences ("ixvelio_prefs") and view-model scope helpers.
object c_2 {
    private fun prefs(context: Context) = context.getSharedPreferences("ixvelio_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun K(): IxveLioApplication = IxveLioApplication.getInstance()

    @JvmStatic
    fun P(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun T(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun O(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun L(key: String, default: Boolean, context: Context): Boolean? = prefs(context).getBoolean(key, default)

    @JvmStatic
    fun p0(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun m0(value: Long, context: Context, key: String) = prefs(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun n0(key: String, value: Boolean, context: Context) = prefs(context).edit().putBoolean(key, value).apply()

    /**
     * This goes through the static application instance, so it must not run before the
     * application's onCreate has set that instance.
     */
    @JvmStatic
    fun W(): Boolean = prefs(K()).getBoolean("IS_PREMIUM", false)

    @JvmStatic
    fun U(viewModel: Any): CoroutineScope = (viewModel as ScopedViewModel).scope
}
