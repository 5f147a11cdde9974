// Stand-in for androidx.core.os.bundleOf with one pair: a Bundle holding key = value.
package util

import android.os.Bundle
import gk.b0_2

object BundleBuilder {
    @JvmStatic
    fun of(key: String, value: Any?): Bundle = b0_2.k(Pair(key, value))
}
