/*
 * Shows the photo through the inflated pad layout. After the children are drawn, it paints an
 * overlay in photo coordinates: boxes for the detected objects on the OBJECT tab, or, on another
 * tab, that tab's decoded mask when one is stored and not hidden. The selection is an
 * insertion-ordered set of ids that the tool list shares. Every state change calls invalidate so
 * the overlay is redrawn.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.PadBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel
import ui.EditorTab

/** The photo with the current tab's suggestions drawn over it, and the brush layer. */
class IxveLioPadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val binding = PadBinding(LayoutInflater.from(context).inflate(R.layout.editor_pad, this, true))
    val selected = LinkedHashSet<String>()
    private var image: Bitmap? = null
    private var objects: List<DetectObjectModel> = emptyList()
    private var tab = EditorTab.OBJECT
    private val masks = HashMap<EditorTab, Bitmap>()
    private val hidden = HashSet<EditorTab>()
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    init {
        setWillNotDraw(false)
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        binding.imageView.setImageBitmap(bitmap)
    }

    fun getSelectedIds() = selected.toList()

    fun getSelectedObjectTypes() = objects.filter { it.id in selected }.map { it.type }

    fun setSelectedAutoAiTab(tab: EditorTab) {
        this.tab = tab
        invalidate()
    }

    fun setObjects(objects: List<DetectObjectModel>) {
        this.objects = objects
        // Drops selected ids whose objects are gone. For example, a selection of {a, b} with new
        // objects [b, c] leaves {b}.
        selected.retainAll(objects.map { it.id }.toSet())
        invalidate()
    }

    /** Adds ids to the selection; keep = false replaces it. */
    fun setSelection(ids: List<String>, keep: Boolean) {
        if (!keep) selected.clear()
        selected.addAll(ids)
        invalidate()
    }

    fun toggle(id: String) {
        // remove returns false when the id was absent, so a single call flips membership: an
        // absent id is added and a present one is removed.
        if (!selected.remove(id)) selected.add(id)
        invalidate()
    }

    fun setTextMask(mask: String) = setMask(EditorTab.TEXT, mask)

    fun setWireMask(mask: String) = setMask(EditorTab.WIRE, mask)

    fun setTextMaskVisibility(visible: Boolean) = setMaskVisibility(EditorTab.TEXT, visible)

    fun setWireMaskVisibility(visible: Boolean) = setMaskVisibility(EditorTab.WIRE, visible)

    private fun setMask(tab: EditorTab, base64: String) {
        // Base64.decode throws IllegalArgumentException on malformed input, so a bad mask string
        // fails here rather than when drawing.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        masks[tab] = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        invalidate()
    }

    private fun setMaskVisibility(tab: EditorTab, visible: Boolean) {
        if (visible) hidden.remove(tab) else hidden.add(tab)
        invalidate()
    }

    /**
     * A tab counts as shown only after a mask has been decoded for it and it is not hidden; hiding
     * it before a mask arrives is still remembered.
     */
    fun isMaskShown(tab: EditorTab) = tab in masks && tab !in hidden

    /** The brush layer at the image's size: white strokes on transparent. */
    fun exportMask(): Bitmap {
        val source = image!!
        // The drawing view has no mask until it has been given a size, so in that case a blank,
        // transparent bitmap of the photo's size is returned.
        val strokes = binding.drawingView.mask
            ?: return Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // Filtered scaling maps the view-sized strokes onto the photo. For example, a 1080×1440
        // view over a 3000×4000 photo enlarges each stroke about 2.78 times.
        return Bitmap.createScaledBitmap(strokes, source.width, source.height, true)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val source = image ?: return
        canvas.save()
        // x and y scale separately, so boxes and masks use photo pixels. For example, a 1000 px
        // wide photo in a 500 px wide view draws every x at half size.
        canvas.scale(width / source.width.toFloat(), height / source.height.toFloat())
        if (tab == EditorTab.OBJECT) {
            for (o in objects) {
                paint.color = if (o.id in selected) Color.RED else Color.WHITE
                canvas.drawRect(o.box[0].toFloat(), o.box[1].toFloat(), o.box[2].toFloat(), o.box[3].toFloat(), paint)
            }
        } else if (isMaskShown(tab)) {
            canvas.drawBitmap(masks[tab]!!, 0f, 0f, null)
        }
        canvas.restore()
    }
}
