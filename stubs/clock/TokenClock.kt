// Stand-in for the Kronos NTP clock: no time server is reachable here, so a sync trusts the system clock.
package clock

class TokenClock {
    @Volatile private var offset: Long? = null

    @JvmField val synchronizer = Synchronizer()

    fun currentTime(): Long? = offset?.let { System.currentTimeMillis() + it }

    inner class Synchronizer {
        fun sync(): Boolean {
            offset = 0L
            return true
        }
    }
}
