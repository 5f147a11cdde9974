/*
 * Lets the user drag a crop rectangle over the picked image, then shows the edit-background
 * fragment for the cropped files. The activity builds a CropViewModel, starts prepare with the
 * Intent's data and renders its state. First it shows the spinner, then the full bitmap in the
 * image and overlay, and finally, once both cropped paths exist, an EditBackgroundFragment. Apply
 * sends a copy of the overlay's rect, in bitmap pixels, to crop, and every failure event shows a
 * toast.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/** Draws the crop rect (in bitmap pixels) over a fitXY image; dragging sets it. */
class CropOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Held in bitmap pixel coordinates, not view coordinates; the activity reads it for the crop.
     */
    val rect = Rect()
    /**
     * The default of 1 keeps both scale factors finite before the bitmap size is set.
     */
    var imageWidth = 1
    var imageHeight = 1
    private var startX = 0
    private var startY = 0
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps view pixels to bitmap pixels. For example, with a 400-pixel-wide bitmap in a
        // 200-pixel-wide view, x = 50 becomes 100.
        val x = (event.x * imageWidth / width).toInt()
        val y = (event.y * imageHeight / height).toInt()
        // Only ACTION_DOWN sets the anchor; every later event, UP included, stretches the rect
        // from it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = x
            startY = y
        }
        // min and max order the corners, so dragging up or left still gives a non-negative width
        // and height.
        rect.set(min(startX, x), min(startY, y), max(startX, x), max(startY, y))
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Scales the canvas from bitmap pixels back to view pixels, so the rect lines up with the
        // stretched image.
        canvas.scale(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        canvas.drawRect(rect, paint)
    }
}

/** The crop screen of remove background; the picked image is the Intent's data. */
class CropActivity : FragmentActivity() {
    internal lateinit var viewModel: CropViewModel
    lateinit var overlay: CropOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.features_crop)
        viewModel = CropViewModel(applicationContext)
        overlay = findViewById<CropOverlay>(R.id.crop_overlay)!!
        // Rect(overlay.rect) is a copy, so later drags do not change the rect handed to crop.
        findViewById<View>(R.id.crop_apply)!!.setOnClickListener { viewModel.crop(Rect(overlay.rect)) }
        val scope = p9.i_2.n(this)
        scope.launch {
            // Every InvalidCropAction shows the same toast; its cropRect is not read.
            viewModel.actions.collect { Toast.makeText(this@CropActivity, R.string.features_crop_invalid, Toast.LENGTH_SHORT).show() }
        }
        scope.launch { viewModel.uiState.collect { render(it) } }
        // Called after both collectors are launched; intent.data must be set or this throws.
        viewModel.prepare(intent.data!!)
    }

    override fun onDestroy() {
        viewModel.scope.cancel()
        super.onDestroy()
    }

    private fun render(state: CropUiState) {
        // Any non-null loading shows the spinner.
        findViewById<View>(R.id.crop_loading)!!.visibility = if (state.loading != null) View.VISIBLE else View.GONE
        if (state.originalPath != null && state.maskPath != null) {
            // The lookup stops later states from replacing the fragment again. commitNow adds it
            // synchronously, so the next render already finds it.
            if (fragmentManager.findFragmentById(R.id.crop_fragment) == null) {
                fragmentManager.beginTransaction()
                    .replace(R.id.crop_fragment, EditBackgroundFragment.newInstance(state.originalPath, state.maskPath))
                    .commitNow()
            }
        } else if (state.originalBitmap != null && overlay.rect.isEmpty) {
            // Runs only while the overlay rect is empty, so the first bitmap resets the rect and
            // later states keep the user's drag.
            findViewById<ImageView>(R.id.crop_image)!!.setImageBitmap(state.originalBitmap)
            overlay.imageWidth = state.originalBitmap.width
            overlay.imageHeight = state.originalBitmap.height
            // Starts with the whole image selected; an 800 x 600 bitmap gives 0, 0, 800, 600.
            overlay.rect.set(0, 0, overlay.imageWidth, overlay.imageHeight)
            overlay.invalidate()
        }
    }
}
