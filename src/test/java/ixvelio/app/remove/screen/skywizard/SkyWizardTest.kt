/*
 * Opens SkyWizardActivity on a 4x4 picked image and checks two things: the image is shown at once,
 * and the Sky Wizard interstitial is requested 500 ms after opening, no earlier, as read from
 * AdsManager's log.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.widget.ImageView
import features.idle
import features.pickedImage
import ixvelio.app.remove.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SkyWizardTest {
    @Test
    fun showsTheImageAndAsksForTheInterstitial500msAfterOpening() {
        val intent = Intent().setData(pickedImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        val openedAt = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup().get()
        assertNotNull(activity.findViewById<ImageView>(R.id.sky_image)!!.drawable)
        // Moves the clock to 1 ms before the 500 ms mark; the idle(1) below then reaches it.
        idle(openedAt + 499 - SystemClock.uptimeMillis())
        assertTrue(ShadowLog.getLogsForTag("AdsManager").isEmpty())
        idle(1)
        assertEquals("showInterstitial INT_Sky_Wizard true", ShadowLog.getLogsForTag("AdsManager").single().msg)
    }
}
