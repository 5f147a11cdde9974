// Stand-in for gRPC's Charsets holder: US-ASCII as the default charset.
package charset

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object Charsets {
    @JvmField val DEFAULT: Charset = StandardCharsets.US_ASCII
}
