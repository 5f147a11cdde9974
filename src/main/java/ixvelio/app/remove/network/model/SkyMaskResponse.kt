/*
 * Reply's mask string, nullable; @Keep shields the class from code shrinking.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SkyMaskResponse(
    @SerializedName("mask")
    val outputImage: String?,
)
