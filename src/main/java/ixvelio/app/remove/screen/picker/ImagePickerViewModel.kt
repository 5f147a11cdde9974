/*
 * Backs the image picker. queryImages reads every MediaStore image on the IO dispatcher, and the
 * two coroutine classes build on it. LoadImagesCoroutine turns the rows into an "all photos" album
 * plus one album per bucket, and selects the first. SelectedAlbumCoroutine collects images for one
 * album and hands each emission, wrapped in g3_2, to the activity's imagePickerController. albums
 * is the state both the loader and selectAlbum overwrite.
 */
package ixvelio.app.remove.screen.picker

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore.Images.Media
import ixvelio.app.remove.R
import ixvelio.app.remove.util.ScopedViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import media.Album
import media.ImagePickerItem
import w5.g3_2

/**
 * selectedAlbum is null only in the initial value; the loader and selectAlbum always set an album.
 */
class AlbumsResult(@JvmField val albums: List<Album>, @JvmField val selectedAlbum: Album?)

class ImagePickerViewModel(private val context: Context) : ScopedViewModel {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Main.immediate runs
     * launched code at once when already on the main thread.
     */
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField var cameraFile: File? = null
    @JvmField var pendingUri: Uri? = null
    val albums = MutableStateFlow(AlbumsResult(emptyList(), null))

    /** The device's images, newest first, as (id, bucket id, bucket name). */
    suspend fun queryImages(): List<Triple<Long, String?, String?>> = withContext(Dispatchers.IO) {
        // The column order fixes the getLong(0), getString(1) and getString(2) reads below;
        // DATE_ADDED is read by no index.
        val projection = arrayOf(Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_ADDED)
        context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null, Media.DATE_ADDED + " DESC")!!.use {
            // generateSequence stops at the first null, so the cursor is walked once and an empty
            // cursor gives an empty list.
            generateSequence { if (it.moveToNext()) Triple(it.getLong(0), it.getString(1), it.getString(2)) else null }.toList()
        }
    }

    fun allPhotosName(): String = context.getString(R.string.image_picker_section_all_photos)

    fun images(album: Album): Flow<g3_2> = flow {
        // An album with a null bucketId keeps every row; any other album keeps only rows with an
        // equal bucket id.
        val items = queryImages().filter { album.bucketId == null || it.second == album.bucketId }
            .map { ImagePickerItem(it.first, ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, it.first)) }
        // The whole album goes out as a single emission, and the flow then completes.
        emit(g3_2(items))
    }

    fun selectAlbum(album: Album) {
        // Keeps the album list and replaces only the selection.
        albums.value = AlbumsResult(albums.value.albums, album)
    }
}

/** Reads the albums ("all photos" first, then one per bucket, with counts) and selects "all photos". */
class LoadImagesCoroutine(private val viewModel: ImagePickerViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val rows = viewModel.queryImages()
        // count is the total row count; for example, three images spread over two buckets give
        // "all photos" a count of 3.
        val all = Album(viewModel.allPhotosName(), rows.size, null)
        // groupBy keeps first-seen order and rows are newest first, so buckets are ordered by
        // their newest image, and each is named from its first row. For example, rows in buckets
        // A, B, A give A(2), then B(1).
        val buckets = rows.groupBy { it.second }.map { (id, list) -> Album(list[0].third, list.size, id) }
        // Selecting "all photos" replaces any earlier selection on every reload.
        viewModel.albums.value = AlbumsResult(listOf(all) + buckets, all)
    }
}

/** Pages the album's images into the picker grid. */
class SelectedAlbumCoroutine(private val activity: ImagePickerActivity, private val album: Album, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels an unfinished submitData when a newer emission arrives.
     */
    override suspend fun invoke(p1: CoroutineScope) =
        activity.viewModel.images(album).collectLatest { activity.imagePickerController.submitData(it, null) }
}
