// Stand-in for the device's MediaStore (authority "media"): image rows kept in memory, their bytes in files.
package media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import java.io.File

class MediaStoreStandIn : ContentProvider() {
    private val rows = LinkedHashMap<Long, ContentValues>()

    override fun onCreate() = true

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        rows[id] = ContentValues(values ?: ContentValues()).apply {
            put(Media._ID, id)
            if (!containsKey(Media.DATE_ADDED)) put(Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        return ContentUris.withAppendedId(uri, id)
    }

    /** Newest first; pending rows are listed only when asked for by their own Uri. Selection is not read. */
    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): MatrixCursor {
        // sortOrder is not read either; MediaStore applies it.
        val id = uri.lastPathSegment?.toLongOrNull()
        val columns = projection ?: arrayOf(Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_ADDED, Media.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        rows.values.reversed()
            .filter { if (id != null) it.getAsLong(Media._ID) == id else it.getAsInteger(Media.IS_PENDING) != 1 }
            .sortedByDescending { it.getAsLong(Media.DATE_ADDED) }
            .forEach { row -> cursor.addRow(columns.map { row.get(it) }) }
        return cursor
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        row.putAll(values)
        return 1
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.filesDir, "media_" + ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri) = "image/jpeg"

    /**
     * Removes nothing and reports 0; MediaStore deletes the matching rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
