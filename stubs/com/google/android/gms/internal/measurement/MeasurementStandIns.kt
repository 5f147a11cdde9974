// Stand-in for Google measurement internals: a fixed flag value and protobuf's UTF-8 tail check.
package com.google.android.gms.internal.measurement

object r3_2 {
    @JvmField val f = Any()
}

object y6_2 {
    // Every truncated tail counts as malformed (-1), never as complete (0).
    @JvmStatic fun a(index: Int, bytes: ByteArray, limit: Int) = -1
}

class f7_2 {
    fun zza(): Any = h7_2()

    companion object {
        @JvmField val d = f7_2()
    }
}

class h7_2 {
    fun b(): Any = 0L

    companion object {
        @JvmField val n = h7_2()
    }
}
