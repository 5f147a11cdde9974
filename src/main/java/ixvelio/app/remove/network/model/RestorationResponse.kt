package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import fg.b_2

/**
 * An image id sits here and again inside outputImage; either may be null.
 */
@Keep
data class RestorationResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_image")
    val outputImage: OutputImageResponse?
)
