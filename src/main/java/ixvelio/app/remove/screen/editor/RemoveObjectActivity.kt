/*
 * Runs the remove-object editor. It copies the picked image into a cache file, shows it in the pad
 * view, and wires the auto-AI tools, manual brush tools, mode tabs and remove button to
 * RemoveObjectFunction objects chosen by number. Four coroutines collect the view model's ui
 * state, free-removal counter, image and errors, and push them into the views. The remove button
 * needs a non-busy state plus either free removals or premium. A two-step tutorial overlay,
 * auto-AI first and then brush, appears until prefs record both steps.
 */
package ixvelio.app.remove.screen.editor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.c_2
import androidx.fragment.app.FragmentActivity
import app.remove.editor.CounterUpdater
import app.remove.editor.RemoveObjectFunction
import app.remove.editor.RemoveObjectLongClickListener
import app.remove.editor.RemoveObjectStateUpdater
import app.remove.editor.RemoveObjectViewModel
import app.remove.editor.TutorialClickListener
import com.bumptech.glide.c_2 as Prefs
import binding.ActivityBinding
import binding.TutorialBinding
import dialog.DialogUtils
import ixvelio.app.remove.R
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.BrushType
import ui.EditorTab
import ui.ProgressOverlay
import ui.ToolMode

/** The remove-object editor for the image given as the Intent's data; "extra_tab" names the first tab. */
class RemoveObjectActivity : FragmentActivity() {
    lateinit var binding: ActivityBinding
    lateinit var premiumLauncher: c_2
    @JvmField var tutorialBinding: TutorialBinding? = null
    @JvmField var suggestionOverlay: ProgressOverlay? = null
    @JvmField var secondaryOverlay: ProgressOverlay? = null
    /**
     * The view model reads the tab through this lambda each time it needs it, so it always sees
     * the tool view's latest selection; binding must be set before the first call.
     */
    val viewModel by lazy { RemoveObjectViewModel { binding.autoAiToolView.currentTab } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent, so the root's layout params are ignored and
        // setContentView supplies its own.
        val b = ActivityBinding(layoutInflater.inflate(R.layout.editor_activity, null))
        binding = b
        setContentView(b.root)
        // Whatever result comes back, the callback re-evaluates the controls, which picks up a
        // premium flag written in the meantime.
        premiumLauncher = registerLauncher { refreshControls() }
        // The Intent must carry data. The content is copied over a fixed cache file, so every
        // later step works on a local path instead of the content Uri.
        val preview = File(cacheDir, "preview")
        contentResolver.openInputStream(intent.data!!)!!.use { input -> preview.outputStream().use { input.copyTo(it) } }
        viewModel.image.value = preview
        suggestionOverlay = ProgressOverlay(b.suggestionHint)
        secondaryOverlay = ProgressOverlay(b.emptyHint)
        val pad = b.padView
        val tools = b.autoAiToolView
        // Both views now hold the same set object, so a pad toggle shows in the list as soon as
        // the adapter is notified, as the item click does next.
        tools.adapter.selected = pad.selected
        tools.onItemClick = {
            pad.toggle(it)
            tools.adapter.notifyDataSetChanged()
        }
        // The tool view stores the new tab before calling this, so the view model's tab lambda
        // already returns it.
        tools.onTabSelected = RemoveObjectFunction(this, 0)
        // The brush layer is exported at photo size at the moment of the click.
        b.removeButton.setOnClickListener { RemoveObjectFunction(this, 4).invoke(pad.exportMask()) }
        b.brushButton.setOnClickListener { RemoveObjectFunction(this, 2).invoke(BrushType.BRUSH) }
        b.eraserButton.setOnClickListener { RemoveObjectFunction(this, 2).invoke(BrushType.ERASER) }
        b.lassoToggle.setOnCheckedChangeListener { _, checked -> RemoveObjectFunction(this, 3).invoke(checked) }
        b.superEraseSwitch.setOnClickListener { RemoveObjectFunction(this, 6).invoke(it) }
        b.revertButton.setOnLongClickListener(RemoveObjectLongClickListener(this))
        // MANUAL swaps the auto-AI panel for the manual tools and enables drawing. The drawing
        // view ignores touches while it is disabled, so strokes can only be made in MANUAL.
        b.modeTabs.onModeSelected = {
            val manual = it == ToolMode.MANUAL
            tools.visibility = if (manual) View.GONE else View.VISIBLE
            b.manualTools.visibility = if (manual) View.VISIBLE else View.GONE
            pad.binding.drawingView.isEnabled = manual
        }
        val scope = p9.i_2.n(this)
        scope.launch { viewModel.uiState.collect { RemoveObjectStateUpdater(this@RemoveObjectActivity, null).invoke(it, null) } }
        scope.launch { viewModel.counter.collect { CounterUpdater(this@RemoveObjectActivity, null).invoke(it, null) } }
        scope.launch {
            viewModel.image.collect {
                // Each emitted file is decoded again from disk, and the controls are refreshed
                // afterwards.
                pad.setImage(BitmapFactory.decodeFile(it!!.path))
                refreshControls()
            }
        }
        scope.launch { viewModel.errors.collect { Toast.makeText(this@RemoveObjectActivity, it, Toast.LENGTH_LONG).show() } }
        showTutorial()
        // This runs last, so the first tab callback fires with every listener attached. The extra
        // must be an EditorTab name; any other string makes valueOf throw
        // IllegalArgumentException.
        tools.selectTab(EditorTab.valueOf(intent.getStringExtra(EXTRA_TAB) ?: EditorTab.OBJECT.name))
    }

    override fun onDestroy() {
        // The view model is created here rather than kept across recreation, so its scope is
        // cancelled together with the screen.
        viewModel.scope.cancel()
        super.onDestroy()
    }

    fun getSessionId() = viewModel.trackingId

    fun showLoading(text: String) {
        binding.loadingView.text = text
        binding.loadingView.visibility = View.VISIBLE
    }

    fun refreshControls() {
        val state = viewModel.uiState.value
        // Example: a counter of 0 without premium disables the button, while a counter of 3, or
        // premium, enables it unless the state is busy.
        binding.removeButton.isEnabled = !state.busy && (viewModel.counter.value > 0 || Prefs.W())
        // The loading view is only hidden here once nothing is busy; showLoading is what shows it.
        if (!state.busy) binding.loadingView.visibility = View.GONE
    }

    /** At 0 free removals a non-premium user is offered the plans (mode 7). */
    fun onCounterChanged() {
        refreshControls()
        // This check comes after the refresh, so the button is already disabled when the offer
        // appears.
        if (viewModel.counter.value == 0 && !Prefs.W()) {
            DialogUtils.showAlert(this, getString(R.string.popup_tier_title), getString(R.string.popup_tier_body),
                getString(R.string.popup_tier_button), RemoveObjectFunction(this, 7), null, 4)
        }
    }

    private fun showTutorial() {
        val aiShown = Prefs.L("SHOWN_AI_TUTORIAL", false, this) == true
        // When both steps have been recorded, no overlay is added at all.
        if (aiShown && Prefs.L("show_brush", false, this) == true) return
        val t = TutorialBinding(layoutInflater.inflate(R.layout.editor_tutorial, null))
        tutorialBinding = t
        addContentView(t.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // When the auto-AI step was already seen, the overlay opens directly at the brush step.
        if (aiShown) completeAutoAiTutorial()
        // Closes the whole overlay once neither step view is visible, for example when the brush
        // step is hidden after the auto-AI step has already gone.
        val onDone = object : Function0<Any> {
            override fun invoke(): Any {
                if (!showsStep(t.autoAiTutorial) && !showsStep(t.brushTutorial)) closeTutorial()
                return Unit
            }
        }
        t.root.setOnClickListener(TutorialClickListener(this, onDone, 0))
        t.autoAiButton.setOnClickListener(TutorialClickListener(this, onDone, 1))
        t.brushButton.setOnClickListener(TutorialClickListener(this, onDone, 1))
        t.autoAiSpotlight.setOnClickListener(TutorialClickListener(this, onDone, 2))
        t.brushSpotlight.setOnClickListener(TutorialClickListener(this, onDone, 3))
    }

    /**
     * A missing step view counts as not shown.
     */
    private fun showsStep(step: View?) = step?.visibility == View.VISIBLE

    private fun showStep(step: View?, visible: Boolean) {
        step?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun closeAutoAiTutorial() = showStep(tutorialBinding?.autoAiTutorial, false)

    fun closeBrushTutorial() = showStep(tutorialBinding?.brushTutorial, false)

    fun closeTutorial() {
        // Detaches the overlay and drops the binding, so repeated calls do nothing.
        tutorialBinding?.root?.let { (it.parent as ViewGroup).removeView(it) }
        tutorialBinding = null
    }

    /** Moves on to the brush step, or closes when that was already shown. */
    fun completeAutoAiTutorial() {
        // When the brush step is already recorded, the overlay closes outright instead of moving
        // on to that step.
        if (Prefs.L("show_brush", false, this) == true) return closeTutorial()
        closeAutoAiTutorial()
        showStep(tutorialBinding?.brushTutorial, true)
    }

    companion object {
        const val EXTRA_TAB = "extra_tab"

        @JvmField
        var initMarker = 0
    }
}
