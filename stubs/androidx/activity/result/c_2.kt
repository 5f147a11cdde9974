// Stand-in for androidx.activity.result.ActivityResultLauncher (R8-renamed): a(intent) starts the activity for its request code.
package androidx.activity.result

import android.app.Activity
import android.content.Intent

class c_2(private val activity: Activity, val requestCode: Int) {
    fun a(intent: Intent) = activity.startActivityForResult(intent, requestCode)
}
