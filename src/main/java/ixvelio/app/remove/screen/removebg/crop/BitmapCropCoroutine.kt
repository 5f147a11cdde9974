/*
 * Crops a stored original bitmap and its mask to a rectangle, then puts the result into the view
 * model's UI state. Two load tasks supply the bitmaps, and a missing input emits action 1400 and
 * stops. Otherwise loading is set and the rect is clamped. Two crop tasks cut both bitmaps and two
 * preview tasks produce paths, which one state update stores. Replaced bitmaps are then recycled
 * and loading is cleared.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect

import com.google.android.gms.internal.measurement.m3_2

import kotlinx.coroutines.CoroutineScope

import state.LoadingState

import kotlin.math.max
import kotlin.math.min

internal class BitmapCropCoroutine(
    private val cropRect: Rect?,
    private val viewModel: CropViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cropRect = cropRect
        val uiStateFlow = viewModel.uiState
        val originalBitmapJob = m3_2.A(scope, null, LoadOriginalTask(viewModel, null), 3)
        val processedMaskJob = m3_2.A(scope, null, LoadMaskTask(viewModel, null), 3)

        val originalBitmap = originalBitmapJob.z()
        val processedMask = processedMaskJob.z()
        // This check runs before loading is set, so an invalid crop never shows or leaves a
        // loading state.
        if (originalBitmap == null || processedMask == null || cropRect == null) {
            viewModel.emitAction(1400, InvalidCropAction(cropRect))
            return
        }

        // Retries until compareAndSet succeeds against the value just read, so a concurrent change
        // to uiState is not overwritten.
        while (true) {
            val value = uiStateFlow.value
            if (uiStateFlow.compareAndSet(value, value.copy(loading = LoadingState(0)))) {
                break
            }
        }
        // Clamp the crop rect to the bounds of the original bitmap
        cropRect.set(
            max(cropRect.left, 0),
            max(cropRect.top, 0),
            min(originalBitmap.width, cropRect.right),
            min(originalBitmap.height, cropRect.bottom)
        )

        // Both crops get the same clamped rect, sized by the original's bounds. For example, (-10,
        // 5, 1200, 900) on a 1000x800 original becomes (0, 5, 1000, 800).
        val newOriginalBitmapJob =
            m3_2.A(scope, null, CropOriginalTask(viewModel, originalBitmap, cropRect, null), 3)
        val newMaskBitmapJob =
            m3_2.A(scope, null, CropMaskTask(viewModel, processedMask, cropRect, null), 3)

        val newOriginalBitmap = newOriginalBitmapJob.z()
        val newMaskBitmap = newMaskBitmapJob.z()

        // A failed crop reports the clamped rect and leaves the old bitmaps in state.
        if (newOriginalBitmap == null || newMaskBitmap == null) {
            viewModel.emitAction(1400, InvalidCropAction(cropRect))
        } else {
            val newOriginalBitmapFileJob =
                m3_2.A(scope, null, PreviewOriginalTask(viewModel, newOriginalBitmap, null), 3)
            val newMaskBitmapFileJob =
                m3_2.A(scope, null, PreviewMaskTask(viewModel, newMaskBitmap, null), 3)
            while (true) {
                val value = uiStateFlow.value
                // Paths are read inside the loop, so bitmaps, rect and both paths land in a single
                // update.
                val originalBitmapFile = newOriginalBitmapFileJob.z()
                val maskBitmapFile = newMaskBitmapFileJob.z()
                if (uiStateFlow.compareAndSet(
                        value,
                        value.copy(
                            originalBitmap = newOriginalBitmap,
                            maskBitmap = newMaskBitmap,
                            cropRect = cropRect,
                            originalPath = originalBitmapFile,
                            maskPath = maskBitmapFile
                        )
                    )
                ) {
                    break
                }
            }
        }

        // On the failure path the new bitmaps can be null, and sameAs(null) is false, so both
        // inputs are recycled.
        if (!originalBitmap.sameAs(newOriginalBitmap))
            originalBitmap.recycle()
        if (!processedMask.sameAs(newMaskBitmap))
            processedMask.recycle()

        // Runs after success or crop failure; only the early return skips it.
        while (true) {
            val value = uiStateFlow.value
            if (uiStateFlow.compareAndSet(value, value.copy(loading = null))) {
                break
            }
        }
        return
    }
}
