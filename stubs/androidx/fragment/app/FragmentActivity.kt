// Stand-in for androidx.fragment.app.FragmentActivity: an Activity with result launchers, a fragment manager and a coroutine scope.
package androidx.fragment.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.a_2
import androidx.activity.result.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class FragmentActivity : Activity() {
    private val callbacks = ArrayList<a_2>()
    val supportFragmentManager = w0_2(this)
    val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun registerLauncher(callback: a_2): c_2 {
        callbacks.add(callback)
        // Request codes count up from 0x100 here, whereas AndroidX's ActivityResultRegistry picks
        // random ones.
        return c_2(this, FIRST_REQUEST + callbacks.size - 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = callbacks.getOrNull(requestCode - FIRST_REQUEST)
        if (callback != null) callback.c(ActivityResult(resultCode, data)) else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        activityScope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val FIRST_REQUEST = 0x100
    }
}
