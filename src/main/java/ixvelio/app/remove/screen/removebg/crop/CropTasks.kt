/*
 * Holds the suspend steps of the crop flow as function objects over a CropViewModel. They load the
 * saved original and mask from its fixed files, cut a bitmap to a rect, and save a result as a PNG
 * in the cache directory. Loading and saving run on the IO dispatcher, while cropping runs on the
 * caller's dispatcher. A null from load or crop marks that step's failure; savePreview returns the
 * written file's path.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * decodeFile returns null for a missing or undecodable file rather than throwing.
 */
private suspend fun load(file: File): Bitmap? = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.path) }

/**
 * createBitmap throws when the rect reaches outside the bitmap or has zero width or height, and
 * that becomes null. For example, a tap without a drag leaves a 0 x 0 rect and gives null.
 */
private fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap? = try {
    Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
} catch (e: Exception) {
    null
}

private suspend fun savePreview(viewModel: CropViewModel, bitmap: Bitmap, name: String): String? =
    withContext(Dispatchers.IO) {
        // The fixed names mean each preview overwrites the previous one of its kind.
        val file = File(viewModel.context.cacheDir, name)
        // PNG keeps the mask's alpha channel; being lossless, it ignores the quality value.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }

internal class LoadOriginalTask(private val viewModel: CropViewModel, c: Continuation<*>?) : suspend (CoroutineScope) -> Bitmap? {
    /**
     * Reads the file that prepare copied the picked image into.
     */
    override suspend fun invoke(p1: CoroutineScope) = load(viewModel.originalFile)
}

internal class LoadMaskTask(private val viewModel: CropViewModel, c: Continuation<*>?) : suspend (CoroutineScope) -> Bitmap? {
    /**
     * Reads the mask file that prepare wrote; it is absent if the server returned no image.
     */
    override suspend fun invoke(p1: CoroutineScope) = load(viewModel.maskFile)
}

internal class CropOriginalTask(viewModel: CropViewModel, private val bitmap: Bitmap, private val rect: Rect, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Bitmap? {
    /**
     * The same rect is used for the original and the mask, so the two stay aligned only when both
     * bitmaps have the same size.
     */
    override suspend fun invoke(p1: CoroutineScope) = cropBitmap(bitmap, rect)
}

internal class CropMaskTask(viewModel: CropViewModel, private val bitmap: Bitmap, private val rect: Rect, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(p1: CoroutineScope) = cropBitmap(bitmap, rect)
}

internal class PreviewOriginalTask(private val viewModel: CropViewModel, private val bitmap: Bitmap, c: Continuation<*>?) :
    suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope) = savePreview(viewModel, bitmap, "crop_preview_original.png")
}

internal class PreviewMaskTask(private val viewModel: CropViewModel, private val bitmap: Bitmap, c: Continuation<*>?) :
    suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope) = savePreview(viewModel, bitmap, "crop_preview_mask.png")
}
