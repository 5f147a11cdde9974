// Stand-in for a library's controller interface: one stop call.
package control

interface Controller {
    fun stop()
}
