/*
 * Drives RemoveObjectActivity end to end against the local server with native graphics, on a
 * generated 40 by 30 picture. Helpers open the screen, wait for the object scan, click views found
 * by tag, confirm the latest alert dialog and read Tracker events from the Robolectric log. Each
 * test checks those events alongside the view model's ui state and the bound views. Purchases live
 * in the shared BillingStandIn, so clearPurchase resets it after every test.
 */
package ixvelio.app.remove.screen.editor

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import app.remove.editor.RemoveObjectUiState
import billing.BillingStandIn
import com.bumptech.glide.c_2
import features.pickedImage
import features.pollUntil
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import server.ServerProcess
import ui.BrushType
import ui.EditorTab
import ui.ToolMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {
    @Before
    fun startServer() = ServerProcess.ensureRunning()

    /** White, with a red square (object "1") and a thin black line (object "2", also text/wire), unless [plain]. */
    private fun open(tab: String? = null, plain: Boolean = false): RemoveObjectActivity {
        // The red square spans 5 to 15 on both axes. The black line runs from x 20 to 38 at y 25
        // and is one pixel high.
        val image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.WHITE)
        if (!plain) Canvas(image).apply {
            drawRect(5f, 5f, 15f, 15f, Paint().apply { color = Color.RED })
            // A default Paint draws opaque black.
            drawRect(20f, 25f, 38f, 26f, Paint())
        }
        // extra_tab picks the tab the screen opens on; null leaves the default tab.
        val intent = Intent().setData(pickedImage(image)).putExtra("extra_tab", tab)
        return Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
    }

    /**
     * objects stays null until the scan returns, so any non-null value, even an empty list, means
     * the scan has finished.
     */
    private fun scanned(activity: RemoveObjectActivity) = activity.also { pollUntil { it.viewModel.uiState.value.objects != null } }

    private fun events() = ShadowLog.getLogsForTag("Tracker").map { it.msg }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tabs and modes carry their enum value as a view tag, so they are found without ids.
     */
    private fun click(parent: View, tag: Any) = parent.findViewWithTag<View>(tag).performClick()

    private fun removeAll(activity: RemoveObjectActivity) {
        activity.binding.removeButton.performClick()
        // Removal counts as finished once the edit can be reverted and the view model is no longer
        // busy.
        pollUntil { activity.viewModel.canRevert() && !activity.viewModel.uiState.value.busy }
    }

    private fun pressDialogButton() {
        // This always targets the newest dialog, so each call confirms whatever popup the previous
        // step opened. idle() then runs the work that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun tabsLoadObjectsTextAndWire() {
        val activity = open("TEXT")
        val state = activity.viewModel.uiState
        pollUntil { state.value.textMask != null }
        val pad = activity.binding.padView
        assertTrue(pad.isMaskShown(EditorTab.TEXT))
        val session = activity.getSessionId()
        // The session id is read from the activity, so the expected event text is built from it.
        assertTrue(events().containsAll(listOf("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH {}", "REMOVE_OBJECT_CLICK_TAB_TEXT {session_id=$session}")))
        click(activity.binding.autoAiToolView, EditorTab.OBJECT)
        // The ids are sorted before comparing, so only which ids are selected is checked, not
        // their order.
        assertEquals(listOf("1", "2"), pad.getSelectedIds().sorted())
        // One adapter item for each of the two scanned objects.
        assertEquals(2, activity.binding.autoAiToolView.adapter.items.size)
        click(activity.binding.autoAiToolView, EditorTab.WIRE)
        assertTrue(events().contains("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH {}"))
        pollUntil { state.value.wireMask != null }
        assertTrue(pad.isMaskShown(EditorTab.WIRE))
    }

    @Test
    fun removeErasesTheSelection() {
        val activity = scanned(open())
        activity.binding.removeButton.performClick()
        // The loading label appears at once on click, before the removal finishes.
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        assertEquals("Removing objects…", activity.binding.loadingView.text)
        pollUntil { activity.viewModel.canRevert() && !activity.viewModel.uiState.value.busy }
        val edited = activity.viewModel.image.value!!.inputStream().use(BitmapFactory::decodeStream)
        // (10,10) lies inside the red square and (30,25) on the black line, and both must come
        // back white.
        assertEquals(Color.WHITE, edited.getPixel(10, 10))
        assertEquals(Color.WHITE, edited.getPixel(30, 25))
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
        // One removal uses one free edit, so the counter drops from "3 free" to "2 free".
        assertEquals("2 free", activity.binding.counterView.text)
    }

    @Test
    fun manualTools() {
        val activity = open()
        click(activity.binding.modeTabs, ToolMode.MANUAL)
        assertEquals(View.VISIBLE, activity.binding.manualTools.visibility)
        activity.binding.eraserButton.performClick()
        assertEquals(BrushType.ERASER, activity.binding.padView.binding.drawingView.brushType)
        activity.binding.lassoToggle.performClick()
        // The toggle is clicked twice: the first click logs the lasso event and the second logs
        // the brush event.
        activity.binding.lassoToggle.performClick()
        val session = "{session_id=${activity.getSessionId()}}"
        assertTrue(events().containsAll(listOf("REMOVE_OBJECT_MANUAL_CLICK_LASSO $session", "REMOVE_OBJECT_MANUAL_CLICK_BRUSH $session")))
    }

    @Test
    fun superEraseNeedsPremium() {
        val activity = open()
        val switch = activity.binding.superEraseSwitch
        // Without a purchase the switch opens a dialog, and confirming it leaves the switch off.
        switch.performClick()
        pressDialogButton()
        pollUntil { ShadowAlertDialog.getLatestAlertDialog().isShowing.not() }
        assertFalse(switch.isChecked)
        // With a test purchase in place, the next click opens the premium dialog.
        BillingStandIn.setTestPurchase("pro", "token", "order", true)
        switch.performClick()
        val premiumDialog = ShadowAlertDialog.getLatestAlertDialog()
        pressDialogButton()
        // Waits for a different dialog object, the one that follows the confirmed premium dialog,
        // by which point the switch is on.
        pollUntil { ShadowAlertDialog.getLatestAlertDialog() != premiumDialog }
        assertTrue(switch.isChecked)
        pressDialogButton()
        assertTrue(activity.viewModel.uiState.value.superEraseEnabled)
        assertEquals("PRO", activity.binding.planBadge.text)
        // Switching off clears the flag, and the badge falls back to FREE.
        switch.performClick()
        pollUntil { !activity.viewModel.uiState.value.superEraseEnabled }
        assertEquals("FREE", activity.binding.planBadge.text)
        assertFalse(switch.isChecked)
    }

    @After
    fun clearPurchase() {
        // The purchase is a static field, so it is cleared to keep later tests on the free plan.
        BillingStandIn.purchase = null
    }

    @Test
    fun tierPopupOpensThePlans() {
        val activity = open()
        // Setting the counter to 0 brings up the tier popup once the looper runs. Confirming it
        // starts the plan screen for a result.
        activity.viewModel.counter.value = 0
        idle()
        pressDialogButton()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PremiumPlanActivity::class.java.name, started.component!!.className)
        // This is the same source string that PaywallTest uses to open the plan screen.
        assertEquals("select_tier_popup", started.getStringExtra("source"))
    }

    @Test
    fun revertOnlyWhenPossible() {
        val activity = scanned(open())
        val revert = activity.binding.revertButton
        // Before any edit, the long click is not handled and no revert popup opens.
        assertFalse(revert.performLongClick())
        assertTrue(events().none { it.startsWith("POPUP_REVERT_LAUNCH") })
        val preview = activity.viewModel.image.value
        removeAll(activity)
        assertNotEquals(preview, activity.viewModel.image.value)
        assertTrue(revert.performLongClick())
        // Both long clicks are logged, including the refused one.
        assertEquals(2, events().count { it.startsWith("REMOVE_OBJECT_CLICK_REVERT") })
        assertTrue(events().any { it.startsWith("POPUP_REVERT_LAUNCH") })
        pressDialogButton()
        // Confirming brings back the exact preview value, leaves nothing to revert and restores
        // both objects.
        assertEquals(preview, activity.viewModel.image.value)
        assertFalse(activity.viewModel.canRevert())
        assertEquals(listOf("1", "2"), activity.binding.autoAiToolView.adapter.items.map { it.id })
    }

    @Test
    fun tutorial() {
        val activity = open()
        val tutorial = activity.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.autoAiTutorial!!.visibility)
        tutorial.autoAiButton.performClick()
        // The tutorial button stores the SHOWN_AI_TUTORIAL flag, which is read back through c_2.L,
        // and the brush tutorial is shown next.
        assertTrue(c_2.L("SHOWN_AI_TUTORIAL", false, activity)!!)
        assertEquals(View.VISIBLE, tutorial.brushTutorial!!.visibility)
        assertNotNull(activity.tutorialBinding)
        tutorial.brushSpotlight.performClick()
        assertEquals(View.VISIBLE, activity.binding.manualTools.visibility)
        // The spotlight click opens the manual tools, drops the tutorial binding and detaches its
        // root view.
        assertNull(activity.tutorialBinding)
        assertNull(tutorial.root.parent)
        assertTrue(events().containsAll(listOf("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON {}", "TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT {}")))
    }

    @Test
    fun stateRules() {
        val activity = scanned(open())
        val viewModel = activity.viewModel
        idle()
        assertTrue(viewModel.uiState.value.selectedIds.isEmpty())
        // After the scan, the state's selectedIds stays empty while the pad itself selects both
        // objects.
        assertEquals(2, activity.binding.padView.getSelectedIds().size)
        val found = "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH {session_id=${activity.getSessionId()}, suggestion_type=Object}"
        viewModel.edit { busy = true }
        idle()
        // Once busy is set and the looper has run, the suggestion event must have been logged
        // exactly once, with the hint shown and the text mask hidden.
        assertEquals(1, events().count { it == found })
        assertEquals(View.VISIBLE, activity.binding.suggestionHint.visibility)
        assertFalse(activity.binding.padView.isMaskShown(EditorTab.TEXT))
        // With no removal yet, the counter still reads "3 free" on the FREE plan.
        assertEquals("3 free", activity.binding.counterView.text)
        assertEquals("FREE", activity.binding.planBadge.text)
    }

    @Test
    fun emptyScanStopsTheLoader() {
        val activity = scanned(open(plain = true))
        idle()
        // The plain white image scans to an empty list rather than null, and the second child of
        // the tool view stays hidden.
        assertEquals(emptyList<Any>(), activity.viewModel.uiState.value.objects)
        assertEquals(View.GONE, activity.binding.autoAiToolView.getChildAt(1).visibility)
    }

    @Test
    fun uiStateCopyKeepsTheMaskedProperties() {
        // The last argument is a bit mask in which a set bit keeps the source's value at that
        // position. Bit 0 is the list argument, and a mask of 0 takes every passed value.
        val state = RemoveObjectUiState.copy(RemoveObjectUiState(), listOf<Any>(), listOf("1"), true, true, "w", "t", true, true, true, true, 0)
        // 1021 sets bits 0 and 2 to 9 and clears bit 1, so only the second argument, the selected
        // ids, takes the passed empty list.
        val cleared = RemoveObjectUiState.copy(state, null, emptyList<String>(), false, false, null, null, false, false, false, false, 1021)
        // Mask 1 keeps the list from state and takes every other argument, each of which repeats
        // state's own value here.
        assertEquals(RemoveObjectUiState.copy(state, null, emptyList<String>(), true, true, "w", "t", true, true, true, true, 1), cleared)
        assertNotEquals(state, cleared)
        // Passing listOf("1") back with the same 1021 mask restores state exactly.
        assertEquals(state, RemoveObjectUiState.copy(cleared, null, listOf("1"), false, false, null, null, false, false, false, false, 1021))
    }
}
