// Stand-in for Lottie's JsonReader: reads JSON text through Gson; peek() gives the token's ordinal + 1.
package json

import errors.ParseError
import java.io.IOException
import java.io.StringReader
import com.google.gson.stream.JsonReader as GsonReader

class JsonReader(text: String) {
    private val reader = GsonReader(StringReader(text))

    /**
     * Returns an Int code, where Lottie's reader returns a Token enum.
     */
    fun peek() = io { reader.peek().ordinal + 1 }

    fun beginArray() = io { reader.beginArray() }

    fun nextDouble() = io { reader.nextDouble() }

    fun hasNext() = io { reader.hasNext() }

    fun skipValue() = io { reader.skipValue() }

    fun endArray() = io { reader.endArray() }

    private inline fun <T> io(block: () -> T): T =
        try {
            block()
        } catch (e: IOException) {
            throw ParseError(e)
        }
}
