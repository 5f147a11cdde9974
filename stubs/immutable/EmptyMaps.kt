// Stand-in for kotlin.collections' renamed EmptyMap: one empty immutable map.
package immutable

object EmptyMaps {
    @JvmField val EMPTY: Map<Any, Any> = emptyMap()
}
