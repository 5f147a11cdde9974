// Stand-in for kotlin.ResultKt.throwOnFailure (R8-renamed): rethrows a failed Result.
package com.bumptech.glide;

public final class d_2 {
    public static void z0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
