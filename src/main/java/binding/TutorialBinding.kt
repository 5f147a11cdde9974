/*
 * The two tutorial panels use findViewById and may be null when the layout lacks them; the buttons
 * and spotlights are required and throw at construction if absent.
 */
package binding

import android.view.View
import ixvelio.app.remove.R

/** Views of res/layout/editor_tutorial.xml. */
class TutorialBinding(@JvmField val root: View) {
    @JvmField val autoAiTutorial: View? = root.findViewById(R.id.autoAiTutorial)
    @JvmField val brushTutorial: View? = root.findViewById(R.id.brushTutorial)
    @JvmField val autoAiButton: View = root.requireViewById(R.id.autoAiButton)
    @JvmField val brushButton: View = root.requireViewById(R.id.brushTutorialButton)
    @JvmField val autoAiSpotlight: View = root.requireViewById(R.id.autoAiSpotlight)
    @JvmField val brushSpotlight: View = root.requireViewById(R.id.brushSpotlight)
}
