/*
 * Helpers shared by the Robolectric tests: polling the main looper until background work lands,
 * writing a picked image to the cache directory, and advancing the looper clock.
 */
package features

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Idles the main looper until [condition] holds (work on IO threads or the server), 20 s at most. */
fun pollUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    // The condition is checked before the first idle, so an already-true condition returns at
    // once.
    while (!condition()) {
        // Throws IllegalStateException "timed out" once 20 s of wall time have passed.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives background threads time to post results before the next idle.
        Thread.sleep(20)
    }
}

/** Writes [bitmap] (or raw [bytes]) to a cache file and returns its Uri, as a picked image. */
fun pickedImage(bitmap: Bitmap?, bytes: ByteArray? = null): Uri {
    // The file name is always the same, so each call overwrites the previous picked image.
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
    // The PNG format ignores the quality value of 100. With no bitmap, bytes must be non-null or
    // the call throws.
    if (bitmap != null) file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } else file.writeBytes(bytes!!)
    return Uri.fromFile(file)
}

/** Advances the main looper's clock by [ms], running what falls due. */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
