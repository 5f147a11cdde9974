/*
 * Collects the parts of an object-erase multipart request, one nullable field per part, filled in
 * by setter calls. The file setters store what f_2.b0 returns for the file under a fixed part name
 * from the companion; the selected mask objects become one Gson JSON form field, and the session
 * ids become plain text fields. Parts whose setters are never called stay null, calling a setter
 * again replaces the earlier part, and invokeSd changes only by direct assignment.
 */
package ixvelio.app.remove.network.model

import com.bumptech.glide.f_2

import com.google.gson.Gson

import java.io.File

import okhttp3.MultipartBody

data class EraseObjectModel(
    var originalSessionId: MultipartBody.Part? = null,
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null,
    var maskBrush: MultipartBody.Part? = null,
    var maskObjects: MultipartBody.Part? = null,
    var maskText: MultipartBody.Part? = null,
    var maskWire: MultipartBody.Part? = null,
    var invokeSd: Boolean = false,
) {
    /**
     * These are the form part names the file and mask setters attach; the two session-id names are
     * written inline in their own setters instead.
     */
    companion object {
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
        const val MASK_BASE = "mask_base"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_OBJECTS = "mask_objects"
        const val MASK_TEXT = "mask_text"
        const val MASK_WIRE = "mask_wire"
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        originalImage = f_2.b0(processingImageFile, ORIGINAL_PREVIEW_IMAGE)
    }

    fun setMaskBase(maskBaseFile: File) {
        maskBase = f_2.b0(maskBaseFile, MASK_BASE)
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = f_2.b0(maskBrushFile, MASK_BRUSH)
    }

    /**
     * An empty list still sends a part, with the value "[]".
     */
    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        val json = Gson().toJson(selectedMasks)
        maskObjects = MultipartBody.Part.createFormData(MASK_OBJECTS, json)
    }

    fun setMaskText(maskFile: File) {
        maskText = f_2.b0(maskFile, MASK_TEXT)
    }

    fun setMaskWire(maskFile: File) {
        maskWire = f_2.b0(maskFile, MASK_WIRE)
    }

    fun setOriginalSessionId(sessionId: String) {
        originalSessionId = MultipartBody.Part.createFormData("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
