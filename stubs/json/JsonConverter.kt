// Stand-in for a JSON adapter: toJson through Gson.
package json

import com.google.gson.Gson

class JsonConverter {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
