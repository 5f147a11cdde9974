// Stand-in for Google Mobile Ads' overlay listener: one notification method.
package com.google.android.gms.ads.internal.overlay

interface zzo {
    fun zzbs()
}
