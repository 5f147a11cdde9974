/*
 * Runs CropActivity under Robolectric, with native graphics, on a generated image whose red block
 * makes crop bounds and pixels checkable. The first test follows an out-of-range rect through
 * clamping, the cropped bitmap and mask, and the background editor that follows. The second covers
 * a null rect and a rect off the image.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import features.idle
import features.pickedImage
import features.pollUntil
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ServerProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {
    @Before
    fun startServer() = ServerProcess.ensureRunning()

    // A white 100x80 image with a red block at x 20..59, y 20..49, opened once its mask has arrived.
    private fun open(): CropActivity {
        val image = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 20 until 60) for (y in 20 until 50) setPixel(x, y, Color.RED)
        }
        val activity = Robolectric.buildActivity(CropActivity::class.java, Intent().setData(pickedImage(image))).setup().get()
        pollUntil { activity.viewModel.uiState.value.originalBitmap != null }
        return activity
    }

    @Test
    fun cropsToTheClampedRectThenEditsTheBackground() {
        val activity = open()
        // The rect is clamped to the 100x80 image, giving Rect(0, 5, 100, 80). Its height of 80 -
        // 5 = 75 is checked on both the bitmap and the saved mask.
        activity.overlay.rect.set(-10, 5, 1200, 900)
        activity.findViewById<View>(R.id.crop_apply)!!.performClick()
        pollUntil { activity.viewModel.uiState.value.let { it.maskPath != null && it.loading == null } }
        val state = activity.viewModel.uiState.value
        assertEquals(Rect(0, 5, 100, 80), state.cropRect)
        assertEquals(75, state.originalBitmap!!.height)
        assertEquals(75, BitmapFactory.decodeFile(state.maskPath!!)!!.height)

        val fragment = activity.fragmentManager.findFragmentById(R.id.crop_fragment) as EditBackgroundFragment
        pollUntil { fragment.viewModel.state.value.cutoutPath != null }
        val image = fragment.view!!.findViewById<ImageView>(R.id.edit_bg_image)!!
        fun shown() = (image.drawable as BitmapDrawable).bitmap
        assertEquals(Color.WHITE, shown().getPixel(5, 5))
        // The crop drops the top 5 rows, so (30, 20) is the original pixel (30, 25), inside the
        // red block. (5, 5) is the original (5, 10), which is white background.
        assertEquals(Color.RED, shown().getPixel(30, 20))
        fragment.view!!.findViewById<View>(R.id.edit_bg_color)!!.performClick()
        // Only the background turns black; the red subject is kept.
        assertEquals(Color.BLACK, shown().getPixel(5, 5))
        assertEquals(Color.RED, shown().getPixel(30, 20))
    }

    @Test
    fun missingRectOrFailedCropGivesInvalidCropAfter1400ms() {
        val activity = open()
        val before = activity.viewModel.uiState.value
        val start = SystemClock.uptimeMillis()
        val job = activity.viewModel.crop(null)
        pollUntil { job.isCompleted }
        assertSame(before, activity.viewModel.uiState.value)
        // The action is due 1400 ms after the run ended, between start and now.
        val end = SystemClock.uptimeMillis()
        // For example, if start is 1000 and end is 1030, this idles 369 ms to reach 1399, before
        // any due time. The next call idles 31 ms to reach 1430, which is end + 1400.
        idle(start + 1399 - end)
        assertNull(ShadowToast.getLatestToast())
        idle(end - start + 1)
        assertEquals("Invalid crop", ShadowToast.getTextOfLatestToast())

        // This rect lies wholly outside the 100x80 image, so the crop fails: the original bitmap
        // stays and loading is cleared.
        val failed = activity.viewModel.crop(Rect(200, 200, 300, 300))
        pollUntil { failed.isCompleted }
        assertSame(before.originalBitmap, activity.viewModel.uiState.value.originalBitmap)
        assertNull(activity.viewModel.uiState.value.loading)
    }
}
