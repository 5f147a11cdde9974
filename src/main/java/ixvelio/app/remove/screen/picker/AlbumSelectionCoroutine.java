package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import com.google.android.gms.internal.measurement.m3_2;

import databinding.ImagePickerBinding;

import gk.c1_2;

import media.Album;

/**
 * Runs once for each AlbumsResult. It pushes the albums into the album list, sets the chosen album
 * on the picker controller and updates the name label.
 */
public final class AlbumSelectionCoroutine extends nj.h_2 implements uj.e_2 {
    public final ImagePickerActivity this$0;

    public AlbumSelectionCoroutine(ImagePickerActivity imagePickerActivity, lj.e_2 continuation) {
        super(2, continuation);
        this.this$0 = imagePickerActivity;
    }

    @Override
    public final Object I(Object obj, Object obj2) {
        // Each value gets a fresh instance from g, which carries that value in albumsState, and
        // then runs its body.
        AlbumSelectionCoroutine coroutine = (AlbumSelectionCoroutine) g((AlbumsResult) obj, (lj.e_2) obj2);
        hj.n_2 unit = hj.n_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final lj.e_2 g(Object obj, lj.e_2 continuation) {
        AlbumSelectionCoroutine albumSelectionCoroutine = new AlbumSelectionCoroutine(this.this$0, continuation);
        albumSelectionCoroutine.albumsState = obj;
        return albumSelectionCoroutine;
    }

    public Object albumsState;

    @Override
    public final Object j(Object obj) {
        mj.a_2 suspended = mj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.z0(obj);
        AlbumsResult albumsResult = (AlbumsResult)albumsState;
        ImagePickerActivity imagePickerActivity = this.this$0;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        // Both controllers are assigned after the activity is created; reaching this earlier
        // throws.
        if (albumPickerController == null) {
            df.a_2.U("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(albumsResult.albums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            df.a_2.U("imagePickerController");
            throw null;
        }
        Album album2 = albumsResult.selectedAlbum;
        // The album is set before its loading starts, so the next build's header shows its name
        // and count.
        imagePickerController.setAlbum(album2);
        ImagePickerBinding binding = imagePickerActivity.binding;
        df.a_2.h(binding);
        String albumName = album2 != null ? album2.name : null;
        ((TextView) binding.albumName).setText(albumName == null ? "" : albumName);
        // Gallery loading for an album starts only when one is selected; a null album starts
        // nothing new.
        if (album2 != null) {
            c1_2 albumJob = imagePickerActivity.albumJob;
            if (albumJob != null ? !albumJob.isCancelled() : false) {
                imagePickerActivity.albumJob.b(null);
            }
            // A new SelectedAlbumCoroutine is launched for every emission that carries an album, and
            // kept as albumJob so that the next album cancels it.
            imagePickerActivity.albumJob = m3_2.T(p9.i_2.n(imagePickerActivity), null, 0, new SelectedAlbumCoroutine(imagePickerActivity, album2, null), 3);
        }
        return hj.n_2.a;
    }
}
