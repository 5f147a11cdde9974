// Stand-in for Kotlin's renamed Boolean? check: isTrue.
package util

object Checks {
    @JvmStatic fun isTrue(b: Boolean?) = b == true
}
