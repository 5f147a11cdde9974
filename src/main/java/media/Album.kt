/*
 * Holds the picker's album and image values; an album's count is the number of images it contains.
 */
package media

import android.net.Uri

/** A MediaStore bucket; a null bucketId is "all photos". */
class Album(@JvmField val name: String?, @JvmField val count: Int, @JvmField val bucketId: String?)

/**
 * uri is the content uri built from id.
 */
class ImagePickerItem(@JvmField val id: Long, @JvmField val uri: Uri)
