/*
 * Copies the picked image into the view model's input file, renders each uiState and starts a
 * restore; the retry button starts another.
 */
package app.restore

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The restore screen: restores the image given as the Intent's data. */
class ImageRestoreActivity : FragmentActivity() {
    lateinit var viewModel: ImageRestoreViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.features_restore)
        viewModel = ImageRestoreViewModel(applicationContext)
        // Runs on the main thread before restore is first called, so the input file is complete by
        // then; missing Intent data throws.
        contentResolver.openInputStream(intent.data!!)!!.use { input ->
            viewModel.fileUtils.inputImageFile().outputStream().use { input.copyTo(it) }
        }
        findViewById<View>(R.id.restore_retry)!!.setOnClickListener { viewModel.restore() }
        p9.i_2.n(this).launch { viewModel.uiState.collect { render(it) } }
        viewModel.restore()
    }

    override fun onDestroy() {
        // Cancelling the scope stops a running restore and any pending delayed updates.
        viewModel.scope.cancel()
        super.onDestroy()
    }

    private fun render(state: RestoreUiState) {
        findViewById<View>(R.id.restore_loading)!!.visibility = if (state.loading) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.restore_status)!!.text = if (state.isError) getString(R.string.features_restore_error) else ""
        // With no restored path, the previous image stays shown.
        state.restoredImagePath?.let { findViewById<ImageView>(R.id.restore_image)!!.setImageBitmap(BitmapFactory.decodeFile(it)) }
    }
}
