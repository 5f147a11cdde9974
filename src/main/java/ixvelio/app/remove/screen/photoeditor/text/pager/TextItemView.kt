/*
 * Shows a style's name in a padded TextView; assigning item updates the text at once, and a null
 * item clears it.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** One row of the text-style list: the style's name written in that style. */
class TextItemView(context: Context) : FrameLayout(context) {
    class Binding(@JvmField val text: TextView)

    /**
     * The TextView is created and added to the frame in the same expression, so binding.text is
     * the frame's only child.
     */
    @JvmField val binding = Binding(TextView(context).also { it.setPadding(32, 24, 32, 24); addView(it) })
    @JvmField var itemClickListener: View.OnClickListener? = null

    var item: TextStyleBuilder? = null
        set(value) {
            field = value
            binding.text.text = value?.name
        }

    fun setClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }
}
