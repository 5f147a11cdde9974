/*
 * Drives ImagePickerActivity under Robolectric against MediaStoreStandIn and checks several
 * things: the grid's content and order, album loading and switching, and where each pick, camera
 * shot and tool result leads. open builds the activity and waits until the gallery header reports
 * the expected image count. await polls by idling the main looper, because the activity's loads
 * only finish there. Rows are read back from the models kept in the grid views' tags. Analytics
 * events are read from log lines under the Tracker tag.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.activity.result.ActivityResult
import ixvelio.app.remove.R
import java.io.File
import kotlinx.coroutines.Job
import media.MediaStoreStandIn
import models.CameraModel
import models.EmptyImageModel
import models.ImageItemModel
import models.SectionHeaderModel
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // MediaStore content Uris use the "media" authority, so every insert and query in this
        // class goes to MediaStoreStandIn. READ_MEDIA_IMAGES is granted so albums load at once,
        // unless a test denies it first.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * Each name is used as both bucket id and display name, and adds one row, so repeating a name
     * puts two images in one album. The result lists the inserted Uris in argument order, and !!
     * fails the test if an insert gives null.
     */
    private fun insert(vararg buckets: String) = buckets.map {
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.BUCKET_ID, it)
            put(Media.BUCKET_DISPLAY_NAME, it)
        })!!
    }

    /**
     * A null images count skips the wait, for tests in which the gallery can't load yet. Otherwise
     * the method returns only once the last section header shows that count as its subtitle.
     */
    private fun open(type: String, images: Int?): ImagePickerActivity {
        val intent = Intent(app, ImagePickerActivity::class.java).putExtra(ImagePickerCompanion.EXTRA_TYPE, type)
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        if (images != null) await { header(activity).subtitle == "$images" }
        return activity
    }

    /**
     * Makes up to 300 tries, each idling the main looper and sleeping 10 ms, so about 3 s in all.
     * The final assertTrue reports the failure if the condition still doesn't hold.
     */
    private fun await(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun views(a: ImagePickerActivity) = a.binding!!.grid.let { grid -> (0 until grid.childCount).map(grid::getChildAt) }
    /**
     * Each grid view's tag is a Triple whose first element is the model it shows; a view tagged
     * otherwise makes the cast throw.
     */
    private fun models(a: ImagePickerActivity) = views(a).map { (it.tag as Triple<*, *, *>).first }
    /**
     * The last header is the gallery or album header, because the suggested-images header always
     * comes first in the grid.
     */
    private fun header(a: ImagePickerActivity) = models(a).filterIsInstance<SectionHeaderModel>().last()
    /**
     * Taking the last match picks a gallery image rather than a sample for ImageItemModel, because
     * gallery rows follow the samples.
     */
    private fun click(a: ImagePickerActivity, type: Class<*>) = views(a).last { type.isInstance((it.tag as Triple<*, *, *>).first) }.performClick()
    /**
     * Tracker's logger writes each event as "name {key=value, ...}" with its keys sorted, so tests
     * can match whole strings.
     */
    private fun tracked() = ShadowLog.getLogsForTag("Tracker").map { it.msg }
    private fun mediaCount() = app.contentResolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.count

    @Test
    fun gridShowsSamplesAlbumHeaderCameraAndGalleryInThreeColumns() {
        val uris = insert("a", "b")
        val a = open("remove_object", 2)
        val m = models(a)
        assertEquals(listOf(SectionHeaderModel::class, ImageItemModel::class, ImageItemModel::class, ImageItemModel::class,
            SectionHeaderModel::class, CameraModel::class, ImageItemModel::class, ImageItemModel::class), m.map { it!!::class })
        assertEquals("Suggested images", (m[0] as SectionHeaderModel).title)
        assertEquals(Uri.parse("android.resource://ixvelio.app.remove/${R.raw.ixvelio_demo_1}"), (m[1] as ImageItemModel).imageUri)
        assertEquals("All photos", (m[4] as SectionHeaderModel).title)
        assertEquals(uris.reversed(), m.takeLast(2).map { (it as ImageItemModel).imageUri })
        // The count is 2, matching only the two gallery images; headers, samples and the camera
        // tile are not counted.
        assertEquals(2, a.imagePickerController.itemCount)
        val grid = a.binding!!.grid
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, 300, grid.measuredHeight)
        // A 300 px wide grid gives three 100 px columns; the two headers span the whole row.
        assertEquals(listOf(300, 100, 100, 100, 300, 100, 100, 100), views(a).map { it.width })
    }

    @Test
    fun albumsLoadOnPermissionAndAChosenAlbumIsPaged() {
        // Permission is denied before opening, so nothing loads and the header subtitle stays
        // empty until the grant arrives.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        insert("Holiday", "Holiday", "Work")
        val a = open("remove_object", null)
        assertEquals("", header(a).subtitle)
        // Calls the callback directly with a granted result, as the system would after the user
        // accepts.
        a.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { header(a).subtitle == "3" }
        val albums = a.binding!!.albumList.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }
        // Counts come from bucket rows: two "Holiday" inserts give (2), and "All photos" totals
        // all three.
        assertEquals(listOf("All photos (3)", "Work (1)", "Holiday (2)"), albums.map { it.text.toString() })
        // albums[2] is "Holiday"; choosing it renames the header and the album label and shows
        // that album's 2 images.
        albums[2].performClick()
        await { header(a).title == "Holiday" && header(a).subtitle == "2" }
        assertEquals("Holiday", a.binding!!.albumName.text.toString())
        // Choosing another album while one still loads cancels that load and keeps the new one.
        val loading = Job()
        // A bare Job() stays active until cancelled, so it acts as a load still running.
        a.albumJob = loading
        // Album 0 is "All photos", which brings the count back to 3.
        a.viewModel.selectAlbum(a.viewModel.albums.value.albums[0])
        await { a.albumJob !== loading }
        assertTrue(loading.isCancelled)
        await { header(a).subtitle == "3" }
    }

    @Test
    fun pickingASampleOpensTheToolOnItsTab() {
        val a = open("remove_text", 0)
        // Index 0 is the header, so index 2 is the second sample. That is why the event logs
        // position=1 and the tool opens on remove_text_demo_2.
        views(a)[2].performClick()
        val tool = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals("ixvelio.app.remove.screen.editor.RemoveObjectActivity", tool.component!!.className)
        assertEquals("TEXT", tool.getStringExtra("extra_tab"))
        assertEquals(Uri.parse("android.resource://ixvelio.app.remove/${R.raw.remove_text_demo_2}"), tool.data)
        assertTrue(tracked().contains("IMAGE_PICKER_SUGGESTED_IMAGE {position=1}"))
    }

    @Test
    fun pickingFromTheGalleryWithoutAToolReturnsTheImage() {
        val uri = insert("a")[0]
        val a = open("anime", 1)
        // For "anime", the pick returns the image to the caller with RESULT_OK instead of opening
        // another activity.
        click(a, ImageItemModel::class.java)
        assertTrue(a.isFinishing)
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        assertEquals(uri, shadowOf(a).resultIntent.data)
        assertTrue(tracked().contains("IMAGE_PICKER_GALLERY {}"))
    }

    @Test
    fun cameraPhotoIsSelectedLikeAPick() {
        insert("a")
        val a = open("sky_wizard", 1)
        click(a, CameraModel::class.java)
        val capture = shadowOf(a).nextStartedActivityForResult.intent
        val pending = a.viewModel.pendingUri!!
        assertEquals(pending, capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // The count is still 1 while the capture runs; the pending row is added only after
        // RESULT_OK arrives.
        assertEquals(1, mediaCount())
        shadowOf(a).receiveResult(capture, RESULT_OK, null)
        assertEquals(2, mediaCount())
        val tool = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals("ixvelio.app.remove.screen.skywizard.SkyWizardActivity", tool.component!!.className)
        assertEquals(pending, tool.data)

        a.viewModel.cameraFile = File(a.cacheDir, "shot.jpg")
        // With cameraFile set, a successful result through callback 0 opens the tool on that
        // file's Uri.
        ImagePickerResultCallback(a, 0).c(ActivityResult(RESULT_OK, null))
        assertEquals(Uri.fromFile(a.viewModel.cameraFile), shadowOf(a).nextStartedActivityForResult.intent.data)
        assertTrue(tracked().contains("IMAGE_PICKER_CAMERA {}"))
    }

    @Test
    fun toolResultWithANewServiceOpensThePickerForIt() {
        val a = open("restoration", 0)
        views(a)[1].performClick()
        val tool = shadowOf(a).nextStartedActivityForResult.intent
        // A RESULT_OK with EXTRA_NEW_SERVICE ends this picker and starts a new one for that
        // service.
        shadowOf(a).receiveResult(tool, RESULT_OK, Intent().putExtra("EXTRA_NEW_SERVICE", "remove_wire"))
        assertTrue(a.isFinishing)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        assertEquals("remove_wire", next.getStringExtra(ImagePickerCompanion.EXTRA_TYPE))
    }

    @Test
    fun rulesOfTheGrid() {
        insert("a")
        val a = open("remove_wire", 1)
        val prefs = app.getSharedPreferences("ixvelio_prefs", 0)
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", 2).commit()
        // The grid is rebuilt after each preference write so the new count takes effect. With 2 it
        // shows 3 samples plus 1 gallery image; with 3 the samples and their header are gone.
        a.imagePickerController.requestModelBuild()
        assertEquals(4, models(a).count { it is ImageItemModel })
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", 3).commit()
        a.imagePickerController.requestModelBuild()
        assertEquals(listOf(SectionHeaderModel::class, CameraModel::class, ImageItemModel::class), models(a).map { it!!::class })
        // Whether the camera tile appears depends on the type: "enhance_image" has none and
        // "passport_maker" has one.
        assertFalse(models(open("enhance_image", 1)).any { it is CameraModel })
        assertTrue(models(open("passport_maker", 1)).any { it is CameraModel })
    }

    @Test
    fun emptyGalleryShowsTheEmptyStateWhoseActionOpensTheCamera() {
        val a = open("remove_object", 0)
        // With no gallery images the camera tile is hidden, and the empty-state tile's click
        // starts the capture instead.
        assertFalse(models(a).any { it is CameraModel })
        click(a, EmptyImageModel::class.java)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun rulesOfResults() {
        val a = open("restoration", 0)
        a.viewModel.cameraFile = File(a.cacheDir, "shot.jpg")
        a.viewModel.pendingUri = insert("a")[0]
        ImagePickerResultCallback(a, 0).c(ActivityResult(RESULT_CANCELED, null))
        ImagePickerResultCallback(a, 1).c(ActivityResult(RESULT_CANCELED, null))
        views(a)[1].performClick()
        val tool = shadowOf(a).nextStartedActivityForResult.intent
        // The null here proves that the two cancelled callbacks started nothing and the click
        // started only the tool.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        shadowOf(a).receiveResult(tool, RESULT_CANCELED, Intent().putExtra("extra_close", true))
        // extra_close doesn't finish the picker when the result is RESULT_CANCELED.
        assertFalse(a.isFinishing)
        shadowOf(a).receiveResult(tool, RESULT_OK, Intent().putExtra("extra_close", true).putExtra("EXTRA_NEW_SERVICE", "anime"))
        assertTrue(a.isFinishing)
        // Drains every started activity. None of them is a new picker, so extra_close takes
        // precedence over EXTRA_NEW_SERVICE.
        assertFalse(generateSequence { shadowOf(a).nextStartedActivity }.any { it.component?.className == ImagePickerActivity::class.java.name })
    }
}
