/*
 * Adapts a Kotlin function to FragmentResultListener. On every result it reads the premium_result
 * Boolean, which is false when absent, and passes it to fn whatever the id.
 */
package listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Adapter of RemoveObjectFunction's premium-result lambda: id 1 hands a fragment result's Boolean to a Kotlin function. */
class FunctionAdapter(private val id: Int, private val fn: Any) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (fn as (Any?) -> Any?).invoke(result.getBoolean(KEY))
    }

    companion object {
        /**
         * PremiumDialog uses this key both as the request key and as the Boolean's key.
         */
        const val KEY = "premium_result"
    }
}
