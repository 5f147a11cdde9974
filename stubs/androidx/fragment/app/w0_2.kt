// Stand-in for androidx.fragment.app.FragmentManagerImpl (R8-renamed): the activity's fragment manager.
package androidx.fragment.app

import android.app.Activity

class w0_2(activity: Activity) : v0_2(activity)
