/*
 * Runs a restore round. restore flags loading and launches ImageRestoreTask, RestoreImageRequest
 * calls the restoration endpoint and records the answer in lastResult, and onRestoreFinished
 * clears loading. runAfterDelay applies a state change later on the same scope, for example
 * ErrorTimeoutAction to clear an error.
 */
package app.restore

import android.content.Context
import android.graphics.Bitmap
import api.ApiService
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.RestorationResponse
import ixvelio.app.remove.util.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import java.io.File

data class RestoreUiState(
    val loading: Boolean = false,
    val isError: Boolean = false,
    val originalImagePath: String? = null,
    val restoredImageUrl: String? = null,
    val restoredImagePath: String? = null,
)

object ErrorTimeoutAction : (RestoreUiState) -> RestoreUiState {
    /**
     * Keeps every field except isError, which it clears.
     */
    override fun invoke(state: RestoreUiState) = state.copy(isError = false)
}

class RestoreImageRequest(private val viewModel: ImageRestoreViewModel, private val part: MultipartBody.Part) :
    suspend () -> RestorationResponse {
    override suspend fun invoke() = viewModel.apiService.restoration(part).also { viewModel.setResult(it) }
}

class RestoreFileUtils(private val context: Context) {
    /**
     * A fixed name in the cache, overwritten by each new input image.
     */
    fun inputImageFile() = File(context.cacheDir, "restore_input")

    /** Writes a PNG to the app's files and returns its path, or null. */
    fun saveBitmap(bitmap: Bitmap): String? = try {
        // The timestamp puts each save in a new file rather than overwriting the last one.
        val file = File(context.filesDir, "restored_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    } catch (e: Exception) {
        // Any failure, such as a full disk, yields null instead of throwing.
        null
    }
}

class ImageRestoreViewModel(val context: Context) : ScopedViewModel {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val fileUtils = RestoreFileUtils(context)
    val uiState = MutableStateFlow(RestoreUiState())
    /**
     * Declared as a var, so another ApiService can be put in place before a request.
     */
    var apiService: ApiService = IxveLioApplication.getInstance().getApiService()

    /** The last server answer, cleared before each request. */
    var lastResult: RestorationResponse? = null
        private set

    fun setResult(x: RestorationResponse?) {
        lastResult = x
    }

    fun runAfterDelay(delayMs: Long, action: (RestoreUiState) -> RestoreUiState) {
        scope.launch {
            // The update runs only if the scope is still active after the delay; cancelling the
            // scope drops it.
            delay(delayMs)
            uiState.update(action)
        }
    }

    fun restore() {
        // loading is set synchronously, before the task's coroutine is launched.
        uiState.update { it.copy(loading = true) }
        scope.launch { ImageRestoreTask(this@ImageRestoreViewModel).run() }
    }

    companion object {
        fun onRestoreFinished(vm: ImageRestoreViewModel) = vm.uiState.update { it.copy(loading = false) }
    }
}
