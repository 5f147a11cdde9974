// Stand-in for Glide's BitmapPool interface: hands out and takes back bitmaps.
package bitmap

import android.graphics.Bitmap

interface BitmapPool {
    fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun recycleBitmap(bitmap: Bitmap)
    fun onTrimLevel(level: Int)
    fun onReset()
}
