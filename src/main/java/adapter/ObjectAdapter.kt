/*
 * Shows detected objects as multiple-choice rows, checked when an object's id is in selected.
 * Callers fill items, call refreshSections to reorder them and call refreshSelection to drop stale
 * ids. getView reads both on every bind.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import ixvelio.app.remove.network.model.DetectObjectModel

/** The detected objects as checkable rows; selected is shared with the pad. */
class ObjectAdapter : BaseAdapter() {
    @JvmField
    val items = ArrayList<DetectObjectModel>()
    var selected: MutableSet<String> = LinkedHashSet()

    /** Groups the rows by object type. */
    fun refreshSections() = items.sortBy { it.type }

    fun refreshSelection() {
        // Keeps only ids still present in items, so the selection never points at a removed
        // object; an empty items list clears it.
        selected.retainAll(items.map { it.id }.toSet())
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) as CheckedTextView
        row.text = "${items[position].type} ${items[position].id}"
        row.isChecked = items[position].id in selected
        return row
    }
}
