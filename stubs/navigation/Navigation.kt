// Stand-in for AndroidX Navigation types: argument types, destination and back-stack entry.
package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.p_2

open class ArgumentType

class InferredArgumentType : ArgumentType()

class Destination

interface ViewModelStoreProvider

class ViewModelStoreHolder : ViewModelStoreProvider

/**
 * Unlike NavBackStackEntry, holds values only, with no lifecycle.
 */
class BackStackEntry(
    val context: Context?,
    val destination: Destination?,
    val arguments: Bundle?,
    val hostLifecycleState: p_2,
    val viewModelStoreProvider: ViewModelStoreProvider?,
    val id: String,
    val savedState: Bundle?,
)
