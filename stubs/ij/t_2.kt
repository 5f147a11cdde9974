// Stand-in for kotlin.collections.EmptyList (R8-renamed): the immutable empty list.
package ij

class t_2 private constructor() : AbstractList<Nothing>(), RandomAccess {
    override val size: Int get() = 0

    override fun get(index: Int): Nothing = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    companion object {
        @JvmField
        val c = t_2()
    }
}
