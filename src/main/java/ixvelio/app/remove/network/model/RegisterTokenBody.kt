/*
 * Gson-serialized body where only deviceId must be given; the other fields default to fixed
 * strings, device build values, the default locale's country, or an empty referrer.
 */
package ixvelio.app.remove.network.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Defaults are read when each instance is built, so later locale changes need a new instance.
 */
@Keep
data class RegisterTokenBody(
    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("code")
    val code: String = "99702",

    @SerializedName("version")
    val version: String = "5.3.0",

    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE,

    @SerializedName("phone_name")
    val phoneName: String = Build.MODEL,

    @SerializedName("country")
    val country: String = Locale.getDefault().country,

    @SerializedName("referrer")
    val referrer: String = ""
)
