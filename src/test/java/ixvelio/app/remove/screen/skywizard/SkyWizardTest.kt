package ixvelio.app.remove.screen.skywizard

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import features.pickedImage
import ixvelio.app.remove.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SkyWizardTest {
    @Test
    fun showsTheImageAndAsksForTheInterstitial500msAfterOpening() {
        val intent = Intent().setData(pickedImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        val activity = Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup().get()
        assertNotNull(activity.findViewById<ImageView>(R.id.sky_image)!!.drawable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertTrue(ShadowLog.getLogsForTag("AdsManager").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals("showInterstitial INT_Sky_Wizard true", ShadowLog.getLogsForTag("AdsManager").single().msg)
    }
}
