/*
 * Shows the picked image from the Intent data, a preview text and the style list. Loading the
 * bundled JSON array into the controller fills the list. Clicking a style marks only that name as
 * selected and restyles the preview through TextStyleExtensions.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import style.TextStyleExtensions

/** The editor's text-style page: the picked image with a sample text in the chosen style, and the style list. */
class TextStylePageActivity : FragmentActivity() {
    lateinit var controller: TextItemEpoxyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picker_text_style_page)
        findViewById<ImageView>(R.id.picker_text_image)!!.setImageURI(intent.data)
        val preview = findViewById<TextView>(R.id.picker_text_preview)!!
        // The lambda reads controller only when a click happens, after the assignment has
        // completed, so referring to the lateinit property inside it works.
        controller = TextItemEpoxyController { style ->
            controller.selectedIds = listOf(style.name)
            TextStyleExtensions.applyTextStyle(preview, style)
        }
        controller.host = findViewById(R.id.picker_text_list)
        val json = resources.openRawResource(R.raw.text_styles).reader().use { it.readText() }
        // Gson parses the JSON into an array, which is then converted to a list; assigning items
        // is what produces the rows.
        controller.items = Gson().fromJson(json, Array<TextStyleBuilder>::class.java).toList()
    }
}
