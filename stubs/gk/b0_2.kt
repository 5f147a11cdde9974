// Stand-in for androidx.core.os.bundleOf (R8-renamed): a Bundle from pairs.
package gk

import android.os.Bundle

object b0_2 {
    @JvmStatic
    fun k(vararg pairs: Pair<*, *>): Bundle {
        val bundle = Bundle()
        for (pair in pairs) {
            val key = pair.first as String
            // Other types become text; bundleOf keeps their types.
            when (val value = pair.second) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString())
            }
        }
        return bundle
    }
}
