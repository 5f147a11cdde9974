/*
 * Opens TextStylePageActivity under Robolectric on a bundled demo image and checks its style list.
 * The list holds four rows in a fixed order, with the second drawn in red. Clicking a row selects
 * that style and recolors the preview. The rows are rebuilt as new views both after a selection
 * and after the controller's items are reassigned.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.remove.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextStylePageActivityTest {
    @Test
    fun listsTheBundledStylesAndAClickChoosesOne() {
        val image = Uri.parse("android.resource://ixvelio.app.remove/${R.raw.ixvelio_demo_1}")
        val intent = Intent(RuntimeEnvironment.getApplication(), TextStylePageActivity::class.java).setData(image)
        val a = Robolectric.buildActivity(TextStylePageActivity::class.java, intent).setup().get()
        val list = a.findViewById<ViewGroup>(R.id.picker_text_list)!!
        // This is a lambda rather than a list, so each call reads the current children. The
        // assertNotSame checks depend on reading the list again after a rebuild, since a list
        // captured once would still hold the replaced views.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) as TextItemView } }
        assertEquals(listOf("Classic", "Bold red", "Italic gold", "Heavy outline"), rows().map { it.binding.text.text.toString() })
        assertEquals(Color.parseColor("#E53935"), rows()[1].binding.text.currentTextColor)

        val clicked = rows()[1]
        clicked.performClick()
        assertEquals(listOf("Bold red"), a.controller.selectedIds)
        assertNotSame(clicked, rows()[1])
        assertEquals(Color.parseColor("#E53935"), a.findViewById<TextView>(R.id.picker_text_preview)!!.currentTextColor)

        val shown = rows()[0]
        // Assigning the same list back is enough to make the controller replace its row views, as
        // the next assert proves.
        a.controller.items = a.controller.items
        assertNotSame(shown, rows()[0])
    }
}
