package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** One scanned object: its id (listed in suggest_object_ids), type, box [x1, y1, x2, y2] and base64 PNG mask. */
data class DetectObjectModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("box")
    val box: List<Int>,
    @SerializedName("mask")
    val mask: String
)
