package app.restore

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import api.ApiService
import features.pickedImage
import features.pollUntil
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.OutputImageResponse
import ixvelio.app.remove.network.model.RestorationResponse
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ServerProcess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRestoreTest {
    @Before
    fun startServer() = ServerProcess.ensureRunning()

    private fun open(bitmap: Bitmap?, bytes: ByteArray? = null): ImageRestoreActivity {
        val intent = Intent().setData(pickedImage(bitmap, bytes))
        val activity = Robolectric.buildActivity(ImageRestoreActivity::class.java, intent).setup().get()
        pollUntil { !activity.viewModel.uiState.value.loading }
        return activity
    }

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
        val restored = BitmapFactory.decodeFile(state.restoredImagePath)
        assertEquals(Color.BLACK, restored.getPixel(0, 0))
        assertEquals(Color.WHITE, restored.getPixel(7, 5))
    }

    @Test
    fun failedCallShowsTheErrorFor1400ms() {
        val activity = open(null, "not an image".toByteArray())
        assertTrue(activity.viewModel.uiState.value.isError)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1399))
        assertTrue(activity.viewModel.uiState.value.isError)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertFalse(activity.viewModel.uiState.value.isError)
    }

    @Test
    fun undecodableImageIsAnErrorWithoutTheFinishingStep() {
        val activity = open(twoGreys())
        val viewModel = activity.viewModel
        viewModel.apiService = object : ApiService by viewModel.apiService {
            override suspend fun restoration(inputImage: MultipartBody.Part) = RestorationResponse("id", OutputImageResponse("AAAA", "out"))
        }
        activity.findViewById<View>(R.id.restore_retry)!!.performClick()
        assertTrue(viewModel.uiState.value.isError)
        assertTrue(viewModel.uiState.value.loading)
    }
}
