/*
 * Builds one TextItemModel per style, keyed by its list index, and sends each click back to the
 * constructor's callback with that style. Both lists are held in PropertyRebuildObserver delegates
 * that start empty, so buildModels adds nothing until items is set.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import com.airbnb.epoxy.f1_2
import com.airbnb.epoxy.t_2
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Lists the styles; [selectedIds] holds the names of the chosen ones. Setting either list rebuilds. */
@Suppress("UNCHECKED_CAST")
class TextItemEpoxyController(private val onStyleClick: (TextStyleBuilder) -> Unit) : t_2() {
    private val itemsObserver = PropertyRebuildObserver(emptyList<Any>(), this, 0)
    private val selectedObserver = PropertyRebuildObserver(emptyList<Any>(), this, 1)

    var items: List<TextStyleBuilder>
        get() = itemsObserver.getValue(this, ::items) as List<TextStyleBuilder>
        set(value) = itemsObserver.setValue(this, ::items, value)

    var selectedIds: List<String>
        get() = selectedObserver.getValue(this, ::selectedIds) as List<String>
        set(value) = selectedObserver.setValue(this, ::selectedIds, value)

    override fun buildModels() = items.forEachIndexed { index, style ->
        val model = TextItemModel()
        model.id(index.toLong())
        model.item = style
        model.assignedFields.set(0)
        // The style is read from the clicked model rather than captured from the loop, so the
        // callback receives whatever item that model holds.
        model.clickListener = f1_2 { clicked, _, _, _ -> onStyleClick((clicked as TextItemModel).item) }
        model.addTo(this)
    }
}
