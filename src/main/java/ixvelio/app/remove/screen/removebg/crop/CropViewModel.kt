/*
 * Holds the crop screen's state and work. prepare copies the picked image into a fixed cache file
 * and uploads it for background removal. It writes any returned Base64 image to the mask file and
 * then publishes the decoded original. crop runs BitmapCropCoroutine with the chosen rect. uiState
 * is the single state the activity renders, and actions carries one-shot failures, which
 * emitAction can delay.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.util.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.LoadingState
import java.io.File

/**
 * Every field defaults to null; a null loading means idle, and the activity shows the edit
 * fragment only when both paths are non-null.
 */
data class CropUiState(
    val loading: LoadingState? = null,
    val originalBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val cropRect: Rect? = null,
    val originalPath: String? = null,
    val maskPath: String? = null,
)

/** A one-shot event: the crop could not be made. */
data class InvalidCropAction(val cropRect: Rect?)

internal class CropViewModel(val context: Context) : ScopedViewModel {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val uiState = MutableStateFlow(CropUiState())
    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped.
     */
    val actions = MutableSharedFlow<InvalidCropAction>()
    /**
     * Shared by every prepare call, so each new pick overwrites the previous copy.
     */
    val originalFile = File(context.cacheDir, "crop_original")
    val maskFile = File(context.cacheDir, "crop_mask.png")

    /** Saves the image, asks the server for its cut-out mask and saves that too. */
    fun prepare(uri: Uri) = scope.launch {
        uiState.update { it.copy(loading = LoadingState(0)) }
        withContext(Dispatchers.IO) {
            // The copy must finish before the upload, because the request is built from
            // originalFile.
            context.contentResolver.openInputStream(uri)!!.use { input -> originalFile.outputStream().use { input.copyTo(it) } }
            // Deleting the old mask first means an upload that returns no image leaves no stale
            // mask from an earlier pick.
            maskFile.delete()
        }
        val result = e_2.o0 { IxveLioApplication.getInstance().getApiService().removeBackground(f_2.b0(originalFile, "image")) }
        val bitmap = withContext(Dispatchers.IO) {
            (result as? CustomResult.Success)?.data?.outputImage?.let { maskFile.writeBytes(Base64.decode(it, Base64.DEFAULT)) }
            // The original is decoded from the cached copy, not from the uri, whether or not a
            // mask arrived.
            BitmapFactory.decodeFile(originalFile.path)
        }
        // A single update clears the spinner and sets the bitmap, so the activity sees both
        // changes in one state.
        uiState.update { it.copy(loading = null, originalBitmap = bitmap) }
    }

    /**
     * Each call launches its own coroutine, so several delayed actions can be pending at once and
     * arrive in order of their delays.
     */
    fun emitAction(delayMs: Long, action: InvalidCropAction) {
        scope.launch {
            delay(delayMs)
            actions.emit(action)
        }
    }

    /**
     * Runs BitmapCropCoroutine inside the view model's scope, so it is cancelled with that scope.
     */
    fun crop(rect: Rect?) = scope.launch { BitmapCropCoroutine(rect, this@CropViewModel)(this) }
}
