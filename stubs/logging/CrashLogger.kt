// Stand-in for Crashlytics: logs recorded errors.
package logging

import android.util.Log

class CrashLogger {
    fun logError(t: Throwable) {
        Log.e("CrashLogger", t.toString(), t)
    }

    companion object {
        @JvmField val instance = CrashLogger()
    }
}
