/*
 * Picks a span size by delegating to one of three static ImagePickerController functions. The
 * choice is fixed by the id given at construction: 22 and 23 each select one function, and any
 * other id selects the third.
 */
package g4

import com.airbnb.epoxy.SpanSizeCallback
import ixvelio.app.remove.screen.picker.ImagePickerController

class h_2(private val classId: Int) : SpanSizeCallback {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = when (classId) {
        22 -> ImagePickerController.getSuggestedSpanSize(totalSpanCount, position, itemCount)
        23 -> ImagePickerController.getAlbumHeaderSpanSize(totalSpanCount, position, itemCount)
        else -> ImagePickerController.getEmptySpanSize(totalSpanCount, position, itemCount)
    }
}
