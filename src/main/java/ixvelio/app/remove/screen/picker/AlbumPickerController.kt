/*
 * Rebuilds its rows whenever setAlbums replaces the list, using list positions as model ids. Each
 * row is a padded TextView built in code, and clicking it passes its album to
 * ImagePickerViewModel.selectAlbum.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.t_2
import media.Album

/** The album list: one row per album, "name (count)"; a click selects it. */
class AlbumPickerController(private val viewModel: ImagePickerViewModel) : t_2() {
    private var albums = emptyList<Album>()

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
        requestModelBuild()
    }

    override fun buildModels() = albums.forEachIndexed { index, album -> AlbumModel(album).id(index.toLong()).addTo(this) }

    private inner class AlbumModel(private val album: Album) : c0_2() {
        override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply { setPadding(24, 12, 24, 12) }

        /**
         * The listener is set again on every bind, so a reused view always selects the album it
         * currently shows.
         */
        override fun bind(view: Any) {
            (view as TextView).text = "${album.name} (${album.count})"
            view.setOnClickListener { viewModel.selectAlbum(album) }
        }
    }
}
