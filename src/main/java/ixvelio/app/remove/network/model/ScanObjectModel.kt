/*
 * Holds two multipart parts for a scan request; each stays null until its setter builds it from a
 * file or string.
 */
package ixvelio.app.remove.network.model

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null,
) {

    fun setOriginalPreviewImage(processingImageFile: File) {
        originalPreviewImage = processingImageFile.let {
            MultipartBody.Part.createFormData(
                name = "original_preview_image",
                filename = it.name,
                body = it.asRequestBody("image/*".toMediaTypeOrNull())
            )
        }
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
