// Stand-in for Kotlin's platform Random implementations: random bits from a java.util.Random.
package app.random

import java.util.Random

abstract class RandomSource : BoundedRandom() {
    abstract val impl: Random

    override fun nextBits() = impl.nextInt()
}

class FallbackRandomSource : RandomSource() {
    private val local = ThreadLocal.withInitial { Random() }

    override val impl: Random get() = local.get()
}

class SeededRandom(marker: Int) : BoundedRandom() {
    override fun nextBits() = source.nextBits()
}
