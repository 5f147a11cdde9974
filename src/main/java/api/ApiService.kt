/*
 * Declares the Retrofit endpoints the app calls. Each suspend function POSTs to a path relative to
 * the client's base URL and returns the Gson-parsed response. registerToken sends a JSON body with
 * an Authorization header; the other calls upload multipart parts that their callers build.
 */
package api

import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.RegisterTokenBody
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.network.model.RestorationResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.TextDetectionResponse
import ixvelio.app.remove.network.model.TokenResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {
    @POST("token")
    suspend fun registerToken(@Header("Authorization") authorization: String, @Body body: RegisterTokenBody): TokenResponse

    /**
     * Retrofit leaves out a null part, so scan, detect-text and detect-wire take nullable parts.
     */
    @Multipart
    @POST("scan")
    suspend fun scanObjects(@Part sessionId: MultipartBody.Part?, @Part originalPreviewImage: MultipartBody.Part?): ScanObjectResponse

    @Multipart
    @POST("detect-text")
    suspend fun detectText(@Part sessionId: MultipartBody.Part?, @Part originalPreviewImage: MultipartBody.Part?): TextDetectionResponse

    /**
     * Wire detection shares TextDetectionResponse with text detection; callers read havingWire or
     * havingText from the same type.
     */
    @Multipart
    @POST("detect-wire")
    suspend fun detectWire(@Part sessionId: MultipartBody.Part?, @Part originalPreviewImage: MultipartBody.Part?): TextDetectionResponse

    /**
     * Takes a whole list of parts, so the caller decides which optional masks to send.
     */
    @Multipart
    @POST("erase")
    suspend fun eraseObjects(@Part parts: List<MultipartBody.Part>): EraseObjectResponse

    @Multipart
    @POST("restoration")
    suspend fun restoration(@Part inputImage: MultipartBody.Part): RestorationResponse

    @Multipart
    @POST("remove-background")
    suspend fun removeBackground(@Part image: MultipartBody.Part): RemoveBackgroundResponse
}
