/*
 * Coroutine body that applies one AlbumsResult to the ImagePickerActivity. It passes the album
 * list to the album picker controller, gives the selected album to the image picker controller and
 * writes that album's name into the header. When an album is selected, it also replaces the
 * activity's per-album background job. As a Function2, it is invoked with the value and a
 * continuation, and invoke routes through create so each value runs on its own instance.
 */
package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import com.google.android.gms.internal.measurement.m3_2;

import databinding.ImagePickerBinding;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import media.Album;

/**
 * The activity is shared by every instance that create produces, so all of them update the same
 * controllers, binding and albumJob.
 */
public final class AlbumSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;

    public AlbumSelectionCoroutine(ImagePickerActivity imagePickerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each value gets a fresh instance from create, which carries that value in albumsState, and
        // then runs its body.
        AlbumSelectionCoroutine coroutine = (AlbumSelectionCoroutine) create((AlbumsResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AlbumSelectionCoroutine albumSelectionCoroutine = new AlbumSelectionCoroutine(this.activity, continuation);
        // The incoming value is kept on the new instance only, so the receiver's own albumsState
        // is never touched.
        albumSelectionCoroutine.albumsState = obj;
        return albumSelectionCoroutine;
    }

    public Object albumsState;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any UI is changed.
        ResultKt.throwOnFailure(obj);
        AlbumsResult albumsResult = (AlbumsResult)albumsState;
        ImagePickerActivity imagePickerActivity = this.activity;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        // Both controllers are lateinit properties of the activity, so this body must run only
        // after the activity has created them; otherwise it throws before any update.
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(albumsResult.albums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album2 = albumsResult.selectedAlbum;
        imagePickerController.setAlbum(album2);
        ImagePickerBinding binding = imagePickerActivity.binding;
        // Fails if the activity's binding is null, in which case no label is written.
        Intrinsics.checkNotNull(binding);
        // A null album or a null name both yield an empty label rather than the text "null".
        String albumName = album2 != null ? album2.name : null;
        ((TextView) binding.albumName).setText(albumName == null ? "" : albumName);
        // With no selected album the previous albumJob is left as it is and nothing new is
        // launched.
        if (album2 != null) {
            Job albumJob = imagePickerActivity.albumJob;
            // Cancels only a job that exists and is not already cancelled; a completed job is
            // cancelled again harmlessly.
            if (albumJob != null ? !albumJob.isCancelled() : false) {
                albumJob.cancel((CancellationException) null);
            }
            // A new SelectedAlbumCoroutine is launched for every emission that carries an album, and
            // kept as albumJob so that the next album cancels it.
            imagePickerActivity.albumJob = m3_2.T(p9.i_2.n(imagePickerActivity), null, 0, new SelectedAlbumCoroutine(imagePickerActivity, album2, null), 3);
        }
        return Unit.INSTANCE;
    }
}
