/*
 * Resolves the pad's image and drawing views at construction; a missing id throws there.
 */
package binding

import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapDrawingView

/** Views of res/layout/editor_pad.xml. */
class PadBinding(root: View) {
    @JvmField val imageView: ImageView = root.requireViewById(R.id.padImage)
    @JvmField val drawingView: SnapDrawingView = root.requireViewById(R.id.drawingView)
}
