// Stand-in for ironSource SDK internals: a named item and an owner whose store keeps one JSONObject in memory.
package com.ironsource.sdk.h

import org.json.JSONObject

class c_2(val name: String)

class d_2 {
    private var json = JSONObject()

    fun a() = json

    fun b(json: JSONObject) {
        this.json = json
    }
}

class b_2 {
    @JvmField val d = d_2()
}
