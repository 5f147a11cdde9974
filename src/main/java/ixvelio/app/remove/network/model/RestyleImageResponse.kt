package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import fg.b_2

/**
 * Unlike RestorationResponse, outputImage here is a plain string, not a nested object.
 */
@Keep
data class RestyleImageResponse(
    @b_2("output_image")
    val outputImage: String?,

    @b_2("image_id")
    val imageId: String?
)
