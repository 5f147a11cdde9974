// Stand-in for Kotlin's renamed Intrinsics checks: areEqual and isTrue.
package util

object Checks {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b

    @JvmStatic fun isTrue(b: Boolean?) = b == true
}
