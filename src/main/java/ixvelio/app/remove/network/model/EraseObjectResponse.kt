package ixvelio.app.remove.network.model

import serialization.JsonKey

/**
 * Every field may be null, so check editedImage before reading its image or mask.
 */
data class EraseObjectResponse(
    @JsonKey("session_id")
    val sessionId: String? = null,
    @JsonKey("event_id")
    val eventId: String? = null,
    @JsonKey("edited_image")
    val editedImage: Image? = null,
    @JsonKey("result_session_id")
    val resultSessionId: String? = null
) {
    data class Image(
        @JsonKey("image_id")
        val imageId: String?,
        @JsonKey("image")
        val image: String?,
        @JsonKey("mask")
        val mask: String?
    )
}
