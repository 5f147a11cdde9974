/*
 * Calls f_2.B with 500L, then shows the "INT_Sky_Wizard" interstitial through AdsManager with
 * true.
 */
package ixvelio.app.remove.screen.skywizard

import ads.AdsManager

internal class SkyWizardDelayedEventCoroutine {
    suspend operator fun invoke() {
        com.bumptech.glide.f_2.B(500L)
        AdsManager.showInterstitial("INT_Sky_Wizard", true)
    }
}
