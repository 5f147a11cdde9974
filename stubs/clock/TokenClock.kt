// Stand-in for the Kronos NTP clock: SNTP offset when a time server answers, else system time.
package clock

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

class TokenClock {
    @Volatile private var offset: Long? = null

    @JvmField val synchronizer = Synchronizer()

    fun currentTime(): Long? = offset?.let { System.currentTimeMillis() + it }

    inner class Synchronizer {
        fun sync(): Boolean = try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 1000
                val b = ByteArray(48).also { it[0] = 0x1B }
                val sent = System.currentTimeMillis()
                socket.send(DatagramPacket(b, 48, InetAddress.getByName("time.google.com"), 123))
                socket.receive(DatagramPacket(b, 48))
                val buf = ByteBuffer.wrap(b)
                val server = ((buf.getInt(40).toLong() and 0xffffffffL) - 2208988800L) * 1000 +
                    (buf.getInt(44).toLong() and 0xffffffffL) * 1000 / 0x100000000L
                offset = server - (sent + System.currentTimeMillis()) / 2
            }
            true
        } catch (e: Exception) {
            if (offset == null) offset = 0L
            false
        }
    }
}
