/*
 * Decodes the image from the Intent's data on the main thread, shows it on the sky screen, then
 * launches SkyWizardDelayedEventCoroutine in the scope from p9.i_2.n.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.R
import kotlinx.coroutines.launch

/** The sky wizard screen: shows the picked image (the Intent's data). */
class SkyWizardActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.features_sky)
        // intent.data must be set; use closes the stream even when decoding throws.
        val image = contentResolver.openInputStream(intent.data!!).use { BitmapFactory.decodeStream(it) }
        findViewById<ImageView>(R.id.sky_image)!!.setImageBitmap(image)
        p9.i_2.n(this).launch { SkyWizardDelayedEventCoroutine()() }
    }
}
