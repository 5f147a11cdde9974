/*
 * Turns a file into a multipart image part under a given form field name, and wraps a suspending
 * delay given in milliseconds.
 */
package com.bumptech.glide

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object f_2 {
    fun b0(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))

    suspend fun B(ms: Long) = delay(ms)
}
