package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import fg.b_2

/**
 * The annotation carries "face", not the property name; renaming outputImage leaves it unchanged.
 */
@Keep
data class PassportMakerResponse(@b_2("face") val outputImage: String?)
