// Stand-in for a library's log listener interface: receives log messages.
package listener

interface Listener {
    fun logMessage(message: String)
}
