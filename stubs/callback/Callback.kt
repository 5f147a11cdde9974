// Stand-in for a library's completion callback interface: error and finish notifications.
package callback

interface Callback {
    fun onError(throwable: Throwable)
    fun onFinish()
}
