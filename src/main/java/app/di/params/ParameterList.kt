/*
 * Holds an ordered list of nullable values and returns the first one that is an instance of a
 * requested class.
 */
package app.di.params

import kotlin.reflect.KClass

public open class ParameterList(_values: List<Any?>) {
    public val values: List<Any?> = _values

    /**
     * Null entries never match, and the result is null when no entry matches.
     */
    public fun <T : Any> findFirstOfType(clazz: KClass<T>): T? {
        values.forEach { parameter ->
            if (clazz.isInstance(parameter)) {
                @Suppress("UNCHECKED_CAST") return parameter as T
            }
        }
        return null
    }

    final override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }
}
