/*
 * Routes each Epoxy model click to one of ImagePickerController's static handlers. The handler is
 * chosen by the classId given at construction, not by the model's type. Each branch casts the
 * model and the bound holder to that tile's classes, so a classId that does not match the model
 * fails with ClassCastException.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.c0_2
import models.CameraHolder
import models.CameraModel
import models.EmptyImageHolder
import models.EmptyImageModel
import models.ImageItemHolder
import models.ImageItemModel

/** 0: a gallery image, 1: the empty state's action, 2: the camera tile. */
class ImagePickerClickHandler(private val controller: ImagePickerController, private val classId: Int) : OnModelClickListener {
    /**
     * Any classId other than 0 or 1, negatives included, falls through to the camera branch.
     */
    override fun onClick(model: c0_2, bound: Any, clicked: View, position: Int) = when (classId) {
        0 -> ImagePickerController.onGalleryImageClick(controller, model as ImageItemModel, bound as ImageItemHolder, clicked, position)
        1 -> ImagePickerController.onEmptyActionClick(controller, model as EmptyImageModel, bound as EmptyImageHolder, clicked, position)
        else -> ImagePickerController.onCameraClick(controller, model as CameraModel, bound as CameraHolder, clicked, position)
    }
}
