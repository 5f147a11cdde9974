package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import fg.b_2

/**
 * The annotation carries "output"; renaming outputImage leaves that string unchanged.
 */
@Keep
data class RemoveBackgroundResponse(@b_2("output") val outputImage: String?)
