/*
 * Forwards a model click to a static ImagePickerController handler, together with the index fixed
 * at construction. The model and the bound object are cast to the image item types, so any other
 * types throw ClassCastException.
 */
package f4

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.c0_2
import ixvelio.app.remove.screen.picker.ImagePickerController
import models.ImageItemHolder
import models.ImageItemModel

/** Click on the suggested sample at [index]. */
class t_2(private val controller: ImagePickerController, private val index: Int) : OnModelClickListener {
    override fun onClick(model: c0_2, bound: Any, clicked: View, position: Int) =
        ImagePickerController.onSuggestedImageClick(controller, index, model as ImageItemModel, bound as ImageItemHolder, clicked, position)
}
