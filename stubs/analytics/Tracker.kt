// Stand-in for Firebase Analytics: logs each event as Log.i("Tracker", "name {key=value, ...}").
package analytics

import android.os.Bundle
import android.util.Log

class Tracker private constructor() {
    @JvmField
    val a = Logger()

    class Logger {
        // Origin and flag are ignored; unlike Firebase Analytics, nothing is uploaded.
        @Suppress("DEPRECATION")
        fun b(origin: String?, name: String, params: Bundle?, flag: Boolean) {
            val entries = params?.keySet().orEmpty().sorted().joinToString(", ", "{", "}") { "$it=${params?.get(it)}" }
            Log.i("Tracker", "$name $entries")
        }
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun get(): Tracker = instance
    }
}
