// Stand-in for Paging's PagingData (g3_2, one list of items) and CombinedLoadStates (z_2).
package w5

class g3_2(@JvmField val items: List<Any?>)

class z_2(@JvmField val a: State, @JvmField val b: State, @JvmField val c: State) {
    class State(@JvmField val a: Boolean)
}
