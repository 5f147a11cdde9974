/*
 * Runs the image restore screen end to end against the local server, with native graphics so real
 * PNGs encode and decode. open() writes a picked image, launches ImageRestoreActivity and waits
 * for loading to end; the tests then read the view model's ui state. The last test swaps in an
 * ApiService that forwards everything except restoration to the current one.
 */
package app.restore

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import api.ApiService
import features.idle
import features.pickedImage
import features.pollUntil
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.OutputImageResponse
import ixvelio.app.remove.network.model.RestorationResponse
import okhttp3.MultipartBody
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ServerProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRestoreTest {
    @Before
    fun startServer() = ServerProcess.ensureRunning()

    private fun open(bitmap: Bitmap?, bytes: ByteArray? = null): ImageRestoreActivity {
        val intent = Intent().setData(pickedImage(bitmap, bytes))
        val activity = Robolectric.buildActivity(ImageRestoreActivity::class.java, intent).setup().get()
        // Loading runs off the main thread, so the looper is idled until it ends.
        pollUntil { !activity.viewModel.uiState.value.loading }
        return activity
    }

    /**
     * The image has two grey levels: 120 everywhere except a darker 100 at the top-left pixel.
     */
    private fun twoGreys() = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.rgb(120, 120, 120))
        setPixel(0, 0, Color.rgb(100, 100, 100))
    }

    @Test
    fun restoresThePickedImage() {
        val state = open(twoGreys()).viewModel.uiState.value
        assertFalse(state.isError)
        assertNotNull(state.originalImagePath)
        assertNotNull(state.restoredImageUrl)
        val restored = BitmapFactory.decodeFile(state.restoredImagePath!!)!!
        // The darker corner pixel must come back black and the far corner white.
        assertEquals(Color.BLACK, restored.getPixel(0, 0))
        assertEquals(Color.WHITE, restored.getPixel(7, 5))
    }

    @Test
    fun failedCallIsAnError() {
        // Raw text bytes in place of a PNG make the call fail, and loading still ends.
        val state = open(null, "not an image".toByteArray()).viewModel.uiState.value
        assertTrue(state.isError)
        assertFalse(state.loading)
    }

    @Test
    fun undecodableImageIsAnErrorFor1400msWithoutTheFinishingStep() {
        val activity = open(twoGreys())
        val viewModel = activity.viewModel
        // Kotlin class delegation forwards every other call to the service held at this moment, so
        // only restoration is replaced.
        viewModel.apiService = object : ApiService by viewModel.apiService {
            override suspend fun restoration(inputImage: MultipartBody.Part) = RestorationResponse("id", OutputImageResponse("AAAA", "out"))
        }
        activity.findViewById<View>(R.id.restore_retry)!!.performClick()
        // Immediately after the retry click, loading and isError are both true.
        assertTrue(viewModel.uiState.value.loading)
        assertTrue(viewModel.uiState.value.isError)
        // The error lasts exactly 1400 ms of main looper time: it is still set at 1399 ms and
        // cleared after one more.
        idle(1399)
        assertTrue(viewModel.uiState.value.isError)
        idle(1)
        assertFalse(viewModel.uiState.value.isError)
    }
}
