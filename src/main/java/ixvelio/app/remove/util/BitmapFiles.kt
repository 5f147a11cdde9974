package ixvelio.app.remove.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Decodes an image file through a stream (so the file closes as a plain JVM stream); null when absent or undecodable. */
fun decodeBitmapFile(path: String): Bitmap? =
    File(path).takeIf { it.exists() }?.inputStream()?.use { BitmapFactory.decodeStream(it) }
