/*
 * Gson model mapping the JSON "face" field to nullable outputImage.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassportMakerResponse(@SerializedName("face") val outputImage: String?)
