// Stand-in for the ads SDK's interstitial manager: records and logs each request, shows nothing, skips premium users.
package ads

import android.util.Log
import com.bumptech.glide.c_2

object AdsManager {
    @JvmField
    val shown = ArrayList<String>()

    fun showInterstitial(placement: String, flag: Boolean) {
        if (c_2.W()) return
        shown.add(placement)
        Log.i("AdsManager", "showInterstitial $placement $flag")
    }
}
