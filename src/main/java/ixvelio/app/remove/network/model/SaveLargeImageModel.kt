/*
 * Collects up to four multipart parts: a session id form field and three file-based parts. Each
 * setter fills one part and can be called in any order. Parts never set stay null.
 */
package ixvelio.app.remove.network.model

import com.bumptech.glide.f_2
import okhttp3.MultipartBody
import java.io.File

data class SaveLargeImageModel(
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var previewImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null
) {
    /**
     * Labels passed with each file to f_2.b0.
     */
    companion object {
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
        const val PREVIEW_MASK = "preview_mask_to_save"
    }

    fun setOriginalImageFile(file: File) {
        originalImage = f_2.b0(file, ORIGINAL_LARGE_IMAGE)
    }
    fun setPreviewImageFile(file: File) {
        previewImage = f_2.b0(file, PREVIEW_IMAGE)
    }
    fun setPreviewMask(file: File) {
        maskBase = f_2.b0(file, PREVIEW_MASK)
    }
    /**
     * Builds a form field named "session_id" that carries the given string.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId =  MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
