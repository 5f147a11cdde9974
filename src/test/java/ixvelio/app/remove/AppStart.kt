/*
 * Starts the server, registers MediaStoreStandIn for the "media" authority, grants image-read
 * permission and inserts three photos, two in Camera and one in Screenshots. It then opens
 * ImagePickerActivity with the tool type from the "type" system property and idles the looper for
 * about a second. Finally it prints the visible view tree, followed by every logged Tracker event.
 * show() walks the tree depth-first and prints only views that are not groups, indenting two more
 * spaces per level.
 */
package ixvelio.app.remove

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.ImagePickerCompanion
import media.MediaStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import server.ServerProcess

// The start: opens the launcher screen under Robolectric with the server and MediaStore stand-ins
// and prints what it shows. Run by the README's start command; not part of the test suite.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        ServerProcess.ensureRunning()
        val app = RuntimeEnvironment.getApplication()
        // The provider is registered before any insert, so the resolver calls below reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The permission must be granted before the activity is built further down.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        listOf("Camera" to Color.RED, "Camera" to Color.BLUE, "Screenshots" to Color.GREEN).forEach { (album, color) ->
            val uri = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                // The album name serves as both bucket id and display name, so the two Camera
                // photos share one bucket.
                put(Media.BUCKET_ID, album)
                put(Media.BUCKET_DISPLAY_NAME, album)
            })!!
            // A grey photo with one coloured square, so the tile shows and a pick opens the tool screen.
            val image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            // The square spans 10 to 30 on both axes, a 20 by 20 patch inside the 60 by 40 image.
            Canvas(image).drawRect(10f, 10f, 30f, 30f, Paint().apply { this.color = color })
            // The PNG bytes are written through the resolver's stream for the Uri of the new row.
            app.contentResolver.openOutputStream(uri)!!.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A -Dtype value picks another tool; without one, remove_object is used.
        val type = System.getProperty("type") ?: "remove_object"
        val intent = Intent(app, ImagePickerActivity::class.java).putExtra(ImagePickerCompanion.EXTRA_TYPE, type)
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        // 100 rounds of idle plus a 10 ms sleep give background loading about a second to post its
        // results.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        println("Screen ${activity.javaClass.simpleName} ($type):")
        show(activity.window.decorView, "  ")
        // Tracker events are read from the Robolectric log after the view tree has been printed.
        ShadowLog.getLogsForTag("Tracker").forEach { println("event: ${it.msg}") }
    }

    private fun show(view: View, indent: String) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // TextView and ViewGroup are separate subclasses of View, so a group's text is always
        // empty. Groups therefore never print and only add indentation.
        if (view !is ViewGroup || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it), "$indent  ") }
    }
}
