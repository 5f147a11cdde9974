// Stand-in for Lottie's ValueParser interface: reads one value from JSON.
package parsing

import errors.ParseError
import json.JsonReader

interface ValueParser {
    @Throws(ParseError::class)
    fun readPoint(reader: JsonReader, scale: Float): Any?
}
