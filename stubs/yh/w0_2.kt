// Stand-in for okhttp3.MultipartBody.Part.Companion (R8-renamed): i = createFormData(name, value).
package yh

import upload.RequestParts

object w0_2 {
    fun i(name: String, value: String) = RequestParts.formField(name, value)
}
