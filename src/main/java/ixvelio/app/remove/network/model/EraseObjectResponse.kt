/*
 * Gson-mapped erase response holding the session and event ids, the edited image and a result
 * session id, each null when absent.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EraseObjectResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("edited_image")
    val editedImage: Image? = null,
    @SerializedName("result_session_id")
    val resultSessionId: String? = null
) {
    /**
     * Edited image entry, whose id, image and mask strings are each nullable.
     */
    data class Image(
        @SerializedName("image_id")
        val imageId: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("mask")
        val mask: String?
    )
}
