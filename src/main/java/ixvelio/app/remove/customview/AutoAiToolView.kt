/*
 * Builds its whole UI in code: a row with one button per EditorTab, a progress bar, and a list
 * backed by ObjectAdapter that takes the remaining height. Tab clicks and list clicks leave the
 * view only through two nullable callbacks, so nothing happens until the host assigns them. The
 * selection lives in the adapter's selected collection, which the host may replace to share it
 * with another view.
 */
package ixvelio.app.remove.customview

import adapter.ObjectAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import ixvelio.app.remove.network.model.DetectObjectModel
import ui.EditorTab

/** The auto-AI tabs, a loader and the list of detected objects. */
class AutoAiToolView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    val items = ArrayList<DetectObjectModel>()
    @JvmField
    val adapter = ObjectAdapter()
    var currentTab = EditorTab.OBJECT
        private set
    var onTabSelected: ((Any?) -> Any?)? = null
    var onItemClick: ((String) -> Unit)? = null
    private val loader = ProgressBar(context)

    init {
        orientation = VERTICAL
        val tabs = LinearLayout(context)
        for (tab in EditorTab.values()) {
            tabs.addView(Button(context).apply { text = tab.name; this.tag = tab; setOnClickListener { selectTab(tab) } })
        }
        addView(tabs)
        addView(loader)
        val list = ListView(context)
        list.adapter = adapter
        // The position is resolved through adapter.items, so the id reported is the one for the
        // row the adapter actually shows.
        list.setOnItemClickListener { _, _, position, _ -> onItemClick?.invoke(adapter.items[position].id) }
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Sets the tab before calling back. */
    fun selectTab(tab: EditorTab) {
        currentTab = tab
        onTabSelected?.invoke(tab)
    }

    fun setLoadingVisibility(visible: Boolean) {
        loader.visibility = if (visible) VISIBLE else GONE
    }

    fun refreshViews() {
        setLoadingVisibility(false)
    }

    /**
     * With keep false the previous selection is cleared first; in both cases the ids are added and
     * the list is redrawn.
     */
    fun setSelection(ids: Set<String>, keep: Boolean) {
        if (!keep) adapter.selected.clear()
        adapter.selected.addAll(ids)
        adapter.notifyDataSetChanged()
    }
}
