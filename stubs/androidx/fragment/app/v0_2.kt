// Stand-in for androidx.fragment.app.FragmentManager (R8-renamed): result listeners by key; Z registers one.
package androidx.fragment.app

import android.app.Activity
import android.os.Bundle

open class v0_2(val activity: Activity) {
    private val listeners = HashMap<String, FragmentResultListener>()

    fun Z(requestKey: String, owner: Any?, listener: FragmentResultListener) {
        listeners[requestKey] = listener
    }

    fun setFragmentResult(requestKey: String, result: Bundle) {
        listeners[requestKey]?.onFragmentResult(requestKey, result)
    }
}
