// Stand-in for androidx.lifecycle.LifecycleOwnerKt (R8-renamed): n(activity) = the activity's lifecycleScope.
package p9

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

object i_2 {
    @JvmStatic
    fun n(activity: FragmentActivity): CoroutineScope = activity.activityScope
}
