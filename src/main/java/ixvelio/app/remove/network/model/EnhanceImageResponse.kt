package ixvelio.app.remove.network.model

import serialization.JsonKey

/**
 * Every field may be null, so callers must check error and outputImages first.
 */
data class EnhanceImageResponse(
    @JsonKey("output_images")
    var outputImages: List<String>? = null,
    @JsonKey("faces")
    val additionalFaces: List<AdditionFaceResponse>?,
    @JsonKey("num_face_models")
    val numOfModels: Int?,
    @JsonKey("num_total_faces")
    val numOfTotalFace: Int?,
    @JsonKey("error")
    val error: String?
)
