// Stand-in for okhttp3.MultipartBody.Part (R8-renamed): a typealias of the real one.
package pk

typealias i0_2 = okhttp3.MultipartBody.Part
