// Stand-in for Firebase Performance's URL instrumentation: returns the connection unchanged.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic fun instrument(connection: Any?): Any? = connection
}
