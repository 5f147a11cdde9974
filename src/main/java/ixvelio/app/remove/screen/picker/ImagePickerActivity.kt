/*
 * Runs the image picker for one tool type, with a grid and an album list, each fed by its own
 * controller. It requests the image-read permission for the running version and reports the
 * outcome through ImagePickerStateHandler. It also collects the view model's albums and registers
 * three launchers. A chosen image opens the type's tool screen by class name; for an unknown type,
 * the image is returned to the caller instead.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.c_2
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import databinding.ImagePickerBinding
import ixvelio.app.remove.R
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ImagePickerActivity implements this, and onPendingImageReady also routes camera shots into
 * onImageSelected with isSample false.
 */
interface ImagePickerListener {
    fun onImageSelected(isSample: Boolean, uri: Uri)
    fun openCamera()
}

class ImagePickerCompanion {
    companion object {
        const val EXTRA_TYPE = "extra_type"
    }
}

/** The launcher: a grid of samples and gallery images for one tool type (extra "extra_type"). */
class ImagePickerActivity : FragmentActivity(), ImagePickerListener {
    lateinit var albumPickerController: AlbumPickerController
    lateinit var imagePickerController: ImagePickerController
    @JvmField var binding: ImagePickerBinding? = null
    @JvmField var albumJob: Job? = null
    val viewModel by lazy { ImagePickerViewModel(applicationContext) }
    private lateinit var type: String
    private lateinit var launchers: List<c_2>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the picker behaves as the remove-object picker.
        type = intent.getStringExtra(ImagePickerCompanion.EXTRA_TYPE) ?: "remove_object"
        val binding = ImagePickerBinding(layoutInflater.inflate(R.layout.picker_activity, null))
        this.binding = binding
        setContentView(binding.root)
        imagePickerController = ImagePickerController(type, this, this).apply { host = binding.grid }
        imagePickerController.addLoadStateListener(ImagePickerStateHandler(this, 1))
        albumPickerController = AlbumPickerController(viewModel).apply { host = binding.albumList }
        // Each callback receives its own index; 0 serves file-based camera shots, 1 MediaStore
        // camera shots and 2 tool screens, matching the launchers that openCamera and
        // onImageSelected use.
        launchers = (0..2).map { registerLauncher(ImagePickerResultCallback(this, it)) }
        imagePickerController.requestModelBuild()
        // API 33 reads photos through READ_MEDIA_IMAGES instead of the storage permission, so the
        // permission requested depends on the running version.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        // When the permission is already granted, the handler runs at once with true; otherwise it
        // runs later from onRequestPermissionsResult.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ImagePickerStateHandler(this, 0).invoke(true)
        else requestPermissions(arrayOf(permission), 0)
        p9.i_2.n(this).launch {
            viewModel.albums.collect { AlbumSelectionCoroutine(this@ImagePickerActivity, null).invoke(it, null) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result, as happens when the request is interrupted, counts as denied.
        ImagePickerStateHandler(this, 0).invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    /** Opens the type's tool screen with the image; a type without one returns the image as the result. */
    override fun onImageSelected(isSample: Boolean, uri: Uri) {
        val screen = when (type) {
            "remove_object", "remove_text", "remove_wire" -> "ixvelio.app.remove.screen.editor.RemoveObjectActivity"
            "restoration" -> "app.restore.ImageRestoreActivity"
            "remove_background" -> "ixvelio.app.remove.screen.removebg.crop.CropActivity"
            "sky_wizard" -> "ixvelio.app.remove.screen.skywizard.SkyWizardActivity"
            "editor" -> "ixvelio.app.remove.screen.photoeditor.text.pager.TextStylePageActivity"
            else -> null
        }
        // Types outside the table end here, returning the Uri to whatever started the picker.
        if (screen == null) {
            setResult(RESULT_OK, Intent().setData(uri))
            finish()
            return
        }
        // The target is named by a string, so it is resolved only when the Intent is launched.
        val intent = Intent().setClassName(this, screen).setData(uri)
        // Only the three removal types add extra_tab, which RemoveObjectActivity turns into its
        // first tab; the other screens get no tab.
        mapOf("remove_object" to "OBJECT", "remove_text" to "TEXT", "remove_wire" to "WIRE")[type]?.let { intent.putExtra("extra_tab", it) }
        launchers[2].a(intent)
    }

    override fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From API 29 on, the camera writes straight into a pending MediaStore entry, which stays
        // hidden from other apps until onPendingImageReady clears IS_PENDING; the Uri is kept in
        // the view model.
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                // The millisecond timestamp keeps the names of separate shots distinct.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            viewModel.pendingUri = uri
            launchers[1].a(intent.putExtra(MediaStore.EXTRA_OUTPUT, uri))
        } else {
            // Older versions write to a cache file exposed through FileProvider, with write access
            // granted to the camera app; the authority, the package name plus .fileprovider, must
            // match the declared provider.
            val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            viewModel.cameraFile = file
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            launchers[0].a(intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        }
    }

    fun onPendingImageReady(uri: Uri) {
        // Clearing IS_PENDING publishes the captured entry before it is handed on like a gallery
        // pick.
        contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        onImageSelected(false, uri)
    }

    /**
     * Starts a new picker for another type on top of this one, rather than switching this picker's
     * type in place.
     */
    fun openNewService(type: String) = startActivity(Intent(this, ImagePickerActivity::class.java).putExtra(ImagePickerCompanion.EXTRA_TYPE, type))

    companion object {
        const val `$stable` = 8
    }
}
