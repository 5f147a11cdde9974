/*
 * Gson model mapping the JSON "output" field to nullable outputImage.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveBackgroundResponse(@SerializedName("output") val outputImage: String?)
