package ixvelio.app.remove.network.model

import android.os.Build
import androidx.annotation.Keep
import fg.b_2
import java.util.Locale

/**
 * Defaults are read at each construction; country is empty when the default locale has no region.
 */
@Keep
data class RegisterTokenBody(
    @b_2("deviceId")
    val deviceId: String,

    @b_2("code")
    val code: String = "99702",

    @b_2("version")
    val version: String = "5.3.0",

    @b_2("os_version")
    val osVersion: String = Build.VERSION.RELEASE,

    @b_2("phone_name")
    val phoneName: String = Build.MODEL,

    @b_2("country")
    val country: String = Locale.getDefault().country,

    @b_2("referrer")
    val referrer: String = ""
)
