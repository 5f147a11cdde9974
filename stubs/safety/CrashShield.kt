// Stand-in for Facebook's CrashShield: blocks nothing until an object reports a failure, then blocks that object.
package safety

import java.util.Collections

object CrashShield {
    private val failed = Collections.synchronizedSet(HashSet<Any>())

    @JvmStatic fun isBlocked(o: Any) = o in failed

    @JvmStatic fun handleThrowable(o: Any, e: Throwable) {
        failed.add(o)
    }
}
