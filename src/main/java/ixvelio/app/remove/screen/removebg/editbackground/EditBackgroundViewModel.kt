/*
 * Builds a cut-out from an original image and its mask, then holds the cut-out's path together
 * with a cycling background colour. init starts the work at once on the IO dispatcher, writes the
 * result to a fixed cache file and publishes its path into state. nextColor only changes the
 * colour, so the two updates can happen in either order.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import ixvelio.app.remove.util.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * cutoutPath stays null until init's work has finished.
 */
data class EditBackgroundUiState(val cutoutPath: String? = null, val color: Int = Color.WHITE)

/**
 * This order sets the cycle: white, black, blue, then back to white.
 */
private val COLORS = intArrayOf(Color.WHITE, Color.BLACK, Color.BLUE)

/** Cuts the image out through the mask's alpha, then holds the cut-out path and the background colour. */
class EditBackgroundViewModel(context: Context, originalPath: String, maskPath: String) : ScopedViewModel {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val state = MutableStateFlow(EditBackgroundUiState())

    init {
        scope.launch {
            val path = withContext(Dispatchers.IO) {
                // The mask's size sets the cut-out's size, and the original is drawn unscaled at
                // 0,0, so any part of it beyond the mask's bounds is dropped.
                val mask = BitmapFactory.decodeFile(maskPath)!!
                val cutout = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(cutout)
                canvas.drawBitmap(mask, 0f, 0f, null)
                // SRC_IN keeps the original's colour only where the mask has drawn, weighted by
                // the mask's alpha, so transparent mask areas stay transparent.
                val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
                canvas.drawBitmap(BitmapFactory.decodeFile(originalPath)!!, 0f, 0f, paint)
                // A fixed name, so each new view model overwrites the same file.
                val file = File(context.cacheDir, "cutout.png")
                file.outputStream().use { cutout.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file.path
            }
            state.update { it.copy(cutoutPath = path) }
        }
    }

    /**
     * indexOf gives -1 for a colour not in COLORS, so the next colour is index 0 (white). From
     * blue, at index 2, (2 + 1) % 3 = 0 also gives white.
     */
    fun nextColor() = state.update { it.copy(color = COLORS[(COLORS.indexOf(it.color) + 1) % COLORS.size]) }
}
