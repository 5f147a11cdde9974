/*
 * Small widgets for the editor: a counter text, a badge showing a PlanBadge name, a checkable
 * super-erase switch, and a row with one button per ToolMode that reports clicks through a
 * nullable callback.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import app.remove.editor.PlanBadge
import ixvelio.app.remove.R
import ui.ToolMode

class CounterView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setCounter(counter: Int?) {
        text = context.getString(R.string.editor_counter, counter)
    }
}

class PlanBadgeView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    /**
     * The initializer bypasses the setter, so the text stays unset until the first assignment;
     * after that, every assignment writes the enum name, which keeps the text in step with the
     * type.
     */
    var type = PlanBadge.FREE
        set(value) {
            field = value
            text = value.name
        }
}

class SuperEraseSwitchView(context: Context, attrs: AttributeSet?) : CheckedTextView(context, attrs) {
    fun setSuperEraseChecked(checked: Boolean) {
        isChecked = checked
    }
}

class ModeTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var onModeSelected: ((ToolMode) -> Unit)? = null

    init {
        for (mode in ToolMode.values()) {
            addView(Button(context).apply { text = mode.name; tag = mode; setOnClickListener { selectMode(mode) } })
        }
    }

    fun selectMode(mode: ToolMode) {
        onModeSelected?.invoke(mode)
    }
}
