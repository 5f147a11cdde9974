// Stand-in for kotlin.collections' renamed toMutableMap: a LinkedHashMap copy.
package collections

object MapUtils {
    @JvmStatic fun <K, V> toMutableMap(map: Map<K, V>): MutableMap<K, V> = LinkedHashMap(map)
}
