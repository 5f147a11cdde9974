// Stand-in for androidx.fragment.app.FragmentResultListener: receives a result set under its key.
package androidx.fragment.app

import android.os.Bundle

fun interface FragmentResultListener {
    fun onFragmentResult(requestKey: String, result: Bundle)
}
