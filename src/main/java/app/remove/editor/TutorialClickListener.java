/*
 * Click handler shared by tutorial controls, with the action fixed at construction choosing the
 * branch. Action 0 dismisses whichever tutorial panel is showing, checking the auto-AI panel
 * before the brush panel and closing the whole tutorial if neither is visible. Action 1 confirms
 * the visible panel and also stores a flag for it. Action 2 closes the auto-AI panel and selects
 * AUTO mode. Any other value closes the brush panel and selects MANUAL mode. Each action logs its
 * own event and may run onDone afterwards.
 */
package app.remove.editor;

import analytics.Tracker;

import android.os.Bundle;
import android.view.View;

import binding.ActivityBinding;
import binding.TutorialBinding;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ui.ToolMode;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * 0 dismisses, 1 confirms and 2 runs the auto-AI spotlight. Any other value runs the brush
     * spotlight branch.
     */
    public final int action;
    public final RemoveObjectActivity activity;
    /**
     * May be null, so it is null-checked before each call.
     */
    public final Function0 onDone;

    public TutorialClickListener(RemoveObjectActivity activity, Function0 onDone, int action) {
        this.action = action;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        boolean visible = true;
        Function0 onDone = this.onDone;
        RemoveObjectActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    int i = RemoveObjectActivity.initMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialBinding tutorialBinding = activity.tutorialBinding;
                    View autoAiTutorial;
                    Boolean autoAiShown;
                    // A missing tutorial binding or panel gives null. That fails the TRUE check in
                    // the same way a hidden panel does.
                    if (tutorialBinding != null && (autoAiTutorial = tutorialBinding.autoAiTutorial) != null) {
                        autoAiShown = autoAiTutorial.getVisibility() == View.VISIBLE;
                    } else {
                        autoAiShown = null;
                    }
                    // The auto-AI panel is checked first, so when both panels are visible only it
                    // is dismissed.
                    if (Intrinsics.areEqual(autoAiShown, Boolean.TRUE)) {
                        Bundle bundle = new Bundle();
                        Tracker.get().a.b(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle, false);
                        activity.closeAutoAiTutorial();
                    } else {
                        TutorialBinding tutorialBinding1 = activity.tutorialBinding;
                        View brushTutorial;
                        Boolean brushShown;
                        if (tutorialBinding1 != null && (brushTutorial = tutorialBinding1.brushTutorial) != null) {
                            brushShown = brushTutorial.getVisibility() != View.VISIBLE ? false : visible;
                        } else {
                            brushShown = null;
                        }
                        if (Intrinsics.areEqual(brushShown, Boolean.TRUE)) {
                            Bundle bundle = new Bundle();
                            Tracker.get().a.b(null, "TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle, false);
                            activity.closeBrushTutorial();
                        } else {
                            // With neither panel visible, the whole tutorial is closed.
                            activity.closeTutorial();
                        }
                    }
                    // Runs after whichever close happened, in all three dismiss paths.
                    if (onDone != null) {
                        onDone.invoke();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    int i = RemoveObjectActivity.initMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialBinding tutorialBinding = activity.tutorialBinding;
                    View autoAiTutorial;
                    Boolean autoAiShown;
                    if (tutorialBinding != null && (autoAiTutorial = tutorialBinding.autoAiTutorial) != null) {
                        autoAiShown = autoAiTutorial.getVisibility() == View.VISIBLE;
                    } else {
                        autoAiShown = null;
                    }
                    if (Intrinsics.areEqual(autoAiShown, Boolean.TRUE)) {
                        // Stores SHOWN_AI_TUTORIAL as true through c_2.n0 before the auto-AI panel
                        // is completed.
                        com.bumptech.glide.c_2.n0("SHOWN_AI_TUTORIAL", true, com.bumptech.glide.c_2.K());
                        Bundle bundle = new Bundle();
                        Tracker.get().a.b(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle, false);
                        // Unlike the other confirm paths, this one does not call onDone after
                        // completeAutoAiTutorial.
                        activity.completeAutoAiTutorial();
                    } else {
                        TutorialBinding tutorialBinding1 = activity.tutorialBinding;
                        View brushTutorial;
                        Boolean brushShown;
                        if (tutorialBinding1 != null && (brushTutorial = tutorialBinding1.brushTutorial) != null) {
                            brushShown = brushTutorial.getVisibility() == View.VISIBLE;
                        } else {
                            brushShown = null;
                        }
                        if (Intrinsics.areEqual(brushShown, Boolean.TRUE)) {
                            // The brush panel's flag uses the key show_brush with the value true.
                            com.bumptech.glide.c_2.n0("show_brush", true, com.bumptech.glide.c_2.K());
                            Bundle bundle = new Bundle();
                            Tracker.get().a.b(null, "TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle, false);
                            activity.closeTutorial();
                            if (onDone != null) {
                                onDone.invoke();
                            }
                        } else {
                            // With neither panel visible, confirm just closes the tutorial and
                            // runs onDone.
                            activity.closeTutorial();
                            if (onDone != null) {
                                onDone.invoke();
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    int i = RemoveObjectActivity.initMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The panel is closed first, then AUTO mode is selected on the mode tabs and
                    // the spotlight click is logged.
                    activity.closeAutoAiTutorial();
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ToolMode mode = ToolMode.AUTO;
                    binding.modeTabs.selectMode(mode);
                    Bundle bundle = new Bundle();
                    Tracker.get().a.b(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle, false);
                    if (onDone != null) {
                        onDone.invoke();
                        return;
                    }
                    return;
                }
            default:
                {
                    int i = RemoveObjectActivity.initMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Mirrors action 2 for the brush panel, but selects MANUAL mode instead.
                    activity.closeBrushTutorial();
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ToolMode mode = ToolMode.MANUAL;
                    binding.modeTabs.selectMode(mode);
                    Bundle bundle = new Bundle();
                    Tracker.get().a.b(null, "TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle, false);
                    if (onDone != null) {
                        onDone.invoke();
                        return;
                    }
                    return;
                }
        }
    }
}
