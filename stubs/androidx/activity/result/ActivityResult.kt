// Stand-in for androidx.activity.result.ActivityResult: result code (c) and data (d).
package androidx.activity.result

import android.content.Intent

class ActivityResult(@JvmField val c: Int, @JvmField val d: Intent?)
