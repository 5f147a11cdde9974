// Stand-in for kotlin.collections.CollectionsKt (R8-renamed): listOf and throwIndexOverflow.
package wf

object i_2 {
    @JvmStatic
    fun <T> R(vararg items: T): List<T> = items.asList()

    @JvmStatic
    fun m0() {
        throw ArithmeticException("Index overflow has happened.")
    }
}
