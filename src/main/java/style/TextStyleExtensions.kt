/*
 * Applies a TextStyleBuilder's colour, size, bold and italic flags and optional shadow to a
 * TextView.
 */
package style

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

object TextStyleExtensions {
    @JvmStatic
    fun applyTextStyle(view: TextView, style: TextStyleBuilder) {
        // parseColor throws IllegalArgumentException for a colour string it cannot parse.
        view.setTextColor(Color.parseColor(style.color))
        view.textSize = style.size
        // Both flags OR to BOLD_ITALIC; neither gives 0, which is NORMAL.
        view.setTypeface(null, (if (style.bold) Typeface.BOLD else 0) or (if (style.italic) Typeface.ITALIC else 0))
        // With no shadow colour the shadow is cleared, so a reused view loses any earlier shadow.
        if (style.shadowColor != null) view.setShadowLayer(4f, 2f, 2f, Color.parseColor(style.shadowColor))
        else view.setShadowLayer(0f, 0f, 0f, 0)
    }
}
