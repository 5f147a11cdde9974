// Stand-in for kotlin.NoWhenBranchMatchedException (R8-merged): thrown when no branch matches.
package androidx.fragment.app

class y_2(val code: Int, cause: Throwable?) : RuntimeException(cause)
