// Stand-in for Kotlin's JDK 8 platform Random: random bits from ThreadLocalRandom.
package platform

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class SecureRandomSource : RandomSource() {
    override val impl: Random get() = ThreadLocalRandom.current()
}
