// Stand-in for kotlin.jvm.internal.Intrinsics (R8-renamed): null checks, equality and flow collect.
package df

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object a_2 {
    @JvmStatic
    fun k(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun j(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun e(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun U(name: String) {
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }

    @JvmStatic
    fun h(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun M(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun J(value: Any?): Boolean = value != null && (value !is String || value.isNotBlank())

    suspend fun <T> m(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
