/*
 * Builds the Intent that opens the premium plan screen, and runs a suspend block so that its
 * outcome comes back as a CustomResult value instead of a thrown exception.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlin.coroutines.cancellation.CancellationException

object e_2 {
    // The plan screen's Intent: where it was opened from and whether to show the popup.
    @JvmStatic
    fun h0(source: String, showPopup: Boolean, context: Context): Intent =
        Intent(context, PremiumPlanActivity::class.java).putExtra("source", source).putExtra("show_popup", showPopup)

    suspend fun <T> o0(block: suspend () -> T): CustomResult<T> = try {
        CustomResult.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CustomResult.Error(e)
    }
}
