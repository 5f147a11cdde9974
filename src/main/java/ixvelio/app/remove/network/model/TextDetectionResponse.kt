/*
 * Text detection reply: a mask plus flags telling whether text or wire was found; event id and
 * both flags are nullable.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class TextDetectionResponse(
    @SerializedName("session_id")
    val sessionId: String,

    @SerializedName("event_id")
    val eventId: String?,

    @SerializedName("mask")
    val mask: String,

    @SerializedName("having_text")
    val havingText: Boolean?,

    @SerializedName("having_wire")
    val havingWire: Boolean?,
)
