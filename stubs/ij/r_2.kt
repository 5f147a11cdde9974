// Stand-in for kotlin.collections.CollectionsKt (R8-renamed): toSet and toList.
package ij

object r_2 {
    @JvmStatic
    fun <T> a1(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> C0(items: Iterable<T>): List<T> = items.toList()
}
