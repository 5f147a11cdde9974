// Stand-in for ironSource's load listener interface: success and failure callbacks.
package com.ironsource.sdk.k

import com.ironsource.sdk.g.e_2
import com.ironsource.sdk.h.c_2

interface f_2 {
    fun a(item: c_2)
    fun a(item: c_2, error: e_2)
}
