// Stand-in for Google Mobile Ads internals: extractor, listener and JSON-wrapper types.
package com.google.android.gms.internal.ads

import android.net.Uri
import org.json.JSONObject

interface us1

class j1_2 : us1

class n0_2 : us1

class g1_2 : us1

class jt(val json: JSONObject)

object mz {
    const val x = 0
}

object xs1 {
    const val a = 0
}

interface ys1 {
    fun i(uri: Uri?, headers: Map<*, *>?): Array<us1>
    fun createDefaultExtractors(): Array<us1>
}

interface y80 {
    fun zza_2(listener: Any?)
}

interface uo {
    fun o(json: JSONObject): Any?
}
