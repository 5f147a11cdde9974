/*
 * Looks up the picker layout's album title, image grid and album list once, at construction; a
 * root that lacks any of these ids throws NullPointerException right there.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import ixvelio.app.remove.R

class ImagePickerBinding(@JvmField val root: View) {
    @JvmField val albumName: TextView = root.findViewById(R.id.picker_album_name)!!
    @JvmField val grid: GridLayout = root.findViewById(R.id.picker_grid)!!
    @JvmField val albumList: ViewGroup = root.findViewById(R.id.picker_albums)!!
}
