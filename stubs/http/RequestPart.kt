// Stand-in for okhttp3.MultipartBody.Part: a typealias of the real one.
package http

typealias RequestPart = okhttp3.MultipartBody.Part
