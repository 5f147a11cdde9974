/*
 * Shows or hides an optional view using GONE; a null view makes this a no-op.
 */
package ui

import android.view.View

class ProgressOverlay(@JvmField var overlayView: View?) {
    fun setVisible(visible: Boolean) {
        overlayView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
