package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** A per-face result of image enhancement. */
data class AdditionFaceResponse(
    @SerializedName("face")
    val face: String?
)
