package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import fg.b_2

/**
 * Both fields are nullable, so either may arrive absent.
 */
@Keep
data class OutputImageResponse(
    @b_2("image")
    val image: String?,
    @b_2("image_id")
    val imageId: String?
)
