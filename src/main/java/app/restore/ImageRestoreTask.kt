/*
 * Runs one restoration pass for the view model: clears its result, sends the input image file
 * through a RestoreImageRequest, and on success saves the returned image and stores its ids and
 * saved path in the UI state. An Error result sets the error flag and schedules ErrorTimeoutAction
 * after 1400 ms.
 */
package app.restore

import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.gms.internal.measurement.m3_2

import kotlinx.coroutines.flow.update

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestorationResponse

public class ImageRestoreTask(private val viewModel: ImageRestoreViewModel) {
    public suspend fun run() {
        viewModel.setResult(null)
        val imagePart = f_2.b0(viewModel.fileUtils.inputImageFile(), "input_image")
        val result = e_2.o0(RestoreImageRequest(this.viewModel, imagePart))
        val state = this.viewModel.uiState
        if (result is CustomResult.Success) {
            val image =
                    (result.data as RestorationResponse)
                            .outputImage
                            ?.image
                            ?.let { m3_2.p0(this.viewModel.context, it) }
            // A success whose response has no output image, or whose image yields null, gets the
            // same error flag and timeout as an Error result.
            if (image == null) {
                state.update { state -> state.copy(isError = true) }
                this.viewModel.runAfterDelay(1400, ErrorTimeoutAction)
                // An undecodable image ends here without the finishing step
                return
            } else {
                val file = this.viewModel.fileUtils.saveBitmap(image)
                val string = (result.data as RestorationResponse).imageId
                // The !! holds because this branch is reached only when outputImage was non-null.
                val string2 = (result.data as RestorationResponse).outputImage!!.imageId
                state.update { state ->
                    state.copy(
                            originalImagePath = string,
                            restoredImageUrl = string2,
                            restoredImagePath = file,
                    )
                }
            }
        } else if (result is CustomResult.Error) {
            state.update { state -> state.copy(isError = true) }
            this.viewModel.runAfterDelay(1400, ErrorTimeoutAction)
        }
        // Runs after a saved image, after an Error result, and after any result that is neither
        // Success nor Error.
        ImageRestoreViewModel.onRestoreFinished(this.viewModel)
    }
}
