// Stand-in for Google measurement's flag supplier and entry registry: a supplier interface and a shared list.
package measure

import java.util.Collections

interface ValueSupplier {
    fun zza_3(): Any?
}

object Registry {
    @JvmField val ENTRIES: MutableList<Any> = Collections.synchronizedList(ArrayList())
}
