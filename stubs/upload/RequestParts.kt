// Stand-in for okhttp3.MultipartBody.Part.Companion: formField = createFormData(name, value).
package upload

import okhttp3.MultipartBody

object RequestParts {
    fun formField(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
