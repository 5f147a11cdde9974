/*
 * Collects one touch path per gesture and, when the finger lifts, draws it into an off-screen ARGB
 * mask the size of the view. The brush leaves white round strokes 40 px wide, and the eraser
 * leaves transparent holes. The mask is shown at half alpha, and IxveLioPadView scales it to the
 * photo for export.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ui.BrushType

/** Manual tool layer: brush or eraser strokes into a mask bitmap. */
class SnapDrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField
    var brushType = BrushType.BRUSH
    var mask: Bitmap? = null
        private set
    private val path = Path()
    private val paint = Paint().apply { color = Color.WHITE; strokeWidth = 40f; style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val shade = Paint().apply { alpha = 128 }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Every size change allocates a new blank mask, so strokes drawn before a resize are lost.
        if (w > 0 && h > 0) mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                // CLEAR writes transparent pixels along the path instead of colour; setting the
                // mode back to null restores normal painting for the brush.
                paint.xfermode = if (brushType == BrushType.ERASER) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
                Canvas(mask!!).drawPath(path, paint)
                path.reset()
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        mask?.let { canvas.drawBitmap(it, 0f, 0f, shade) }
    }
}
