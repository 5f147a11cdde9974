/*
 * Looks up every editor view once, in the constructor, and exposes each as a public field for Java
 * callers. requireViewById throws IllegalArgumentException when an id is absent, so a layout
 * missing any view fails at construction rather than at first use.
 */
package binding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.customview.CounterView
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.ModeTabsView
import ixvelio.app.remove.customview.PlanBadgeView
import ixvelio.app.remove.customview.SuperEraseSwitchView

/** Views of res/layout/editor_activity.xml. */
class ActivityBinding(@JvmField val root: View) {
    /**
     * These custom view types must match what the layout declares under each id; a different class
     * fails with a cast error when the field is assigned.
     */
    @JvmField val padView: IxveLioPadView = root.requireViewById(R.id.padView)
    @JvmField val autoAiToolView: AutoAiToolView = root.requireViewById(R.id.autoAiToolView)
    @JvmField val superEraseSwitch: SuperEraseSwitchView = root.requireViewById(R.id.superEraseSwitch)
    @JvmField val counterView: CounterView = root.requireViewById(R.id.counterView)
    @JvmField val planBadge: PlanBadgeView = root.requireViewById(R.id.planBadge)
    @JvmField val modeTabs: ModeTabsView = root.requireViewById(R.id.modeTabs)
    @JvmField val removeButton: Button = root.requireViewById(R.id.removeButton)
    @JvmField val revertButton: Button = root.requireViewById(R.id.revertButton)
    @JvmField val manualTools: View = root.requireViewById(R.id.manualTools)
    @JvmField val brushButton: Button = root.requireViewById(R.id.brushButton)
    @JvmField val eraserButton: Button = root.requireViewById(R.id.eraserButton)
    /**
     * Typed as CompoundButton, so any checkable button, such as a ToggleButton or a Switch, fits
     * here.
     */
    @JvmField val lassoToggle: CompoundButton = root.requireViewById(R.id.lassoToggle)
    @JvmField val suggestionHint: TextView = root.requireViewById(R.id.suggestionHint)
    @JvmField val emptyHint: TextView = root.requireViewById(R.id.emptyHint)
    @JvmField val loadingView: TextView = root.requireViewById(R.id.loadingView)
}
