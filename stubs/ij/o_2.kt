// Stand-in for kotlin.collections.CollectionsKt (R8-renamed): collectionSizeOrDefault(10).
package ij

object o_2 {
    @JvmStatic
    fun s0(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
