// Stand-in for androidx.activity.result.ActivityResultCallback (R8-renamed): receives an ActivityResult.
package androidx.activity.result

fun interface a_2 {
    fun c(result: Any?)
}
