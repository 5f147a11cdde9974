/*
 * One Function1 carries several editor actions, and the mode fixed at construction decides what
 * invoke does with its argument. Modes 1 and 4 take a Bitmap and start object removal from the
 * pad's selection. Modes 3 and 5 take a Boolean for the manual and super-erase controls, 0
 * switches the auto-AI tab, and 2 sets the brush type. Mode 6 reacts to a View click about
 * premium, and any other mode takes a Dialog and starts the plan screen. Every path reads
 * activity.binding and throws if it is not initialised yet. Mode 6 builds a mode-5 instance to
 * serve as the premium dialog's callback.
 */
package app.remove.editor;

import analytics.Tracker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import binding.ActivityBinding;
import binding.PadBinding;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listener.FunctionAdapter;

import premium.PremiumDialog;

import request.NoOpRequest;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import ui.BrushType;
import ui.EditorTab;

import util.BundleBuilder;

public final class RemoveObjectFunction extends Lambda implements Function1 {
    /**
     * The two helpers also switch on this value. runRemoval treats 1 specially and every other
     * mode as the loading variant. onSuperEraseToggled treats 3 specially and every other mode as
     * the switch variant.
     */
    public final int mode;
    public final RemoveObjectActivity activity;

    public RemoveObjectFunction(RemoveObjectActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Collects the pad's selected ids and object types, plus two flags from the auto-AI tool's
     * current tab, and hands them with the bitmap to removeObjects. Mode 1 does this with no
     * popup, and every other mode first shows the loading popup.
     */
    public final void runRemoval(Bitmap bitmap) {
        int mode = this.mode;
        RemoveObjectActivity activity = this.activity;
        switch (mode) {
            case 1:
                {
                    RemoveObjectViewModel viewModel = activity.getViewModel();
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    List<String> selectedIds = binding.padView.getSelectedIds();
                    ActivityBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    List<String> selectedObjectTypes = binding1.padView.getSelectedObjectTypes();
                    ActivityBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The TEXT flag is passed fourth and the WIRE flag fifth. On any other tab
                    // both flags are false.
                    boolean isText = binding3.autoAiToolView.getCurrentTab() == EditorTab.TEXT;
                    ActivityBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewModel.removeObjects(selectedIds, selectedObjectTypes, bitmap, isText, binding4.autoAiToolView.getCurrentTab() == EditorTab.WIRE);
                    return;
                }
            default:
                {
                    // The loading text goes up before removeObjects is called, so it is on screen
                    // while the request starts. Mode 1 skips it.
                    String string = activity.getString(R.string.popup_loading_remove_objects);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showLoading(string);
                    RemoveObjectViewModel viewModel = activity.getViewModel();
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    List<String> selectedIds = binding.padView.getSelectedIds();
                    ActivityBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    List<String> selectedObjectTypes = binding1.padView.getSelectedObjectTypes();
                    ActivityBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    boolean isText = binding3.autoAiToolView.getCurrentTab() == EditorTab.TEXT;
                    ActivityBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewModel.removeObjects(selectedIds, selectedObjectTypes, bitmap, isText, binding4.autoAiToolView.getCurrentTab() == EditorTab.WIRE);
                    return;
                }
        }
    }

    /**
     * Mode 3 only logs an analytics event: checked logs the lasso click and unchecked logs the
     * brush click. Every other mode mirrors the value onto the super-erase switch and opens
     * SuperEraseDialog only when checked, so unchecking just updates the switch.
     */
    public final void onSuperEraseToggled(boolean checked) {
        int mode = this.mode;
        RemoveObjectActivity activity = this.activity;
        switch (mode) {
            case 3:
                if (checked) {
                    int i = RemoveObjectActivity.initMarker;
                    Bundle bundle = BundleBuilder.of("session_id", activity.getSessionId());
                    Tracker.get().a.b(null, "REMOVE_OBJECT_MANUAL_CLICK_LASSO", bundle, false);
                } else {
                    int i = RemoveObjectActivity.initMarker;
                    Bundle bundle = BundleBuilder.of("session_id", activity.getSessionId());
                    Tracker.get().a.b(null, "REMOVE_OBJECT_MANUAL_CLICK_BRUSH", bundle, false);
                }
                return;
            default:
                {
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The switch is set before the dialog opens, so it already shows the new state
                    // behind the dialog.
                    binding.superEraseSwitch.setSuperEraseChecked(checked);
                    if (checked) {
                        int i = SuperEraseDialog.initMarker;
                        androidx.fragment.app.w0_2 fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        new SuperEraseDialog().show(fragmentManager, null);
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        boolean loading = false;
        RemoveObjectActivity activity = this.activity;
        switch (mode) {
            // Tab switch. Ordinal 0 refreshes object suggestions, while ordinals 1 and 2 load a
            // text or wire mask only if the ui state has none yet. Other ordinals do nothing
            // tab-specific, and every ordinal then updates the pad and the controls.
            case 0:
                {
                    EditorTab tab = (EditorTab) argument;
                    Intrinsics.checkNotNullParameter(tab, "autoAiTab");
                    int ordinal = tab.ordinal();
                    if (ordinal != 0) {
                        NoOpRequest request = NoOpRequest.INSTANCE;
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                RemoveObjectViewModel viewModel = activity.getViewModel();
                                viewModel.getClass();
                                Bundle bundle = new Bundle();
                                Tracker.get().a.b(null, "REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", bundle, false);
                                // A mask already in the ui state means nothing is fetched again.
                                // The launch and tab-click events are logged either way.
                                if (((RemoveObjectUiState) viewModel.uiState.getValue()).wireMask == null) {
                                    // When df.a_2.J returns false for the uploaded image, the view
                                    // model gets NoOpRequest through submit. When it returns true,
                                    // LoadWireSuggestions is started through m3_2.T instead.
                                    if (!df.a_2.J(viewModel.uploadedImage)) {
                                        viewModel.submit(request);
                                    } else {
                                        m3_2.T(com.bumptech.glide.c_2.U(viewModel), null, 0, new LoadWireSuggestions(viewModel, null), 3);
                                    }
                                }
                                Bundle bundle1 = BundleBuilder.of("session_id", activity.getSessionId());
                                Tracker.get().a.b(null, "REMOVE_OBJECT_CLICK_TAB_WIRE", bundle1, false);
                            }
                        } else {
                            RemoveObjectViewModel viewModel = activity.getViewModel();
                            viewModel.getClass();
                            Bundle bundle = new Bundle();
                            Tracker.get().a.b(null, "REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", bundle, false);
                            // Same rule as the wire tab, but it checks textMask and starts
                            // LoadTextSuggestions.
                            if (((RemoveObjectUiState) viewModel.uiState.getValue()).textMask == null) {
                                if (!df.a_2.J(viewModel.uploadedImage)) {
                                    viewModel.submit(request);
                                } else {
                                    m3_2.T(com.bumptech.glide.c_2.U(viewModel), null, 0, new LoadTextSuggestions(viewModel, null), 3);
                                }
                            }
                            Bundle bundle1 = BundleBuilder.of("session_id", activity.getSessionId());
                            Tracker.get().a.b(null, "REMOVE_OBJECT_CLICK_TAB_TEXT", bundle1, false);
                        }
                    } else {
                        ActivityBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Collection objects = (Collection) ((RemoveObjectUiState) activity.getViewModel().uiState.getValue()).objects;
                        // With a null or empty object list this gives true and the loading
                        // indicator shows. With a list of 3 objects it gives false.
                        // loadObjectSuggestions runs in both cases.
                        boolean showLoading = objects == null || objects.isEmpty() ? true : loading;
                        binding.autoAiToolView.setLoadingVisibility(showLoading);
                        activity.getViewModel().loadObjectSuggestions();
                    }
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Runs after the branch for every tab, so the pad follows the new tab even
                    // when nothing is loaded.
                    binding.padView.setSelectedAutoAiTab(tab);
                    activity.refreshControls();
                    return unit;
                }
            case 1:
                runRemoval((Bitmap) argument);
                return unit;
            case 2:
                {
                    BrushType brushType = (BrushType) argument;
                    Intrinsics.checkNotNullParameter(brushType, "brushType");
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The brush choice goes onto the drawing view inside the pad's own binding,
                    // which must also be initialised. The cast requires that view to be a
                    // SnapDrawingView.
                    IxveLioPadView padView = binding.padView;
                    padView.getClass();
                    PadBinding padBinding = padView.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView drawingView = (SnapDrawingView) padBinding.drawingView;
                    drawingView.getClass();
                    drawingView.brushType = brushType;
                    return unit;
                }
            case 3:
                onSuperEraseToggled(((Boolean) argument).booleanValue());
                return unit;
            // Shares runRemoval with mode 1 but takes its default branch, so the loading popup is
            // shown.
            case 4:
                runRemoval((Bitmap) argument);
                return unit;
            // This is the mode the premium dialog's callback is built with below. It reaches
            // onSuperEraseToggled's default branch and updates the switch.
            case 5:
                onSuperEraseToggled(((Boolean) argument).booleanValue());
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((View) argument, "it");
                // When c_2.W() returns true, RefreshPremium is started on the view model and no
                // dialog appears.
                if (com.bumptech.glide.c_2.W()) {
                    RemoveObjectViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    m3_2.T(com.bumptech.glide.c_2.U(viewModel), null, 0, new RefreshPremium(viewModel, null), 3);
                } else {
                    int resultCode = PremiumDialog.resultCode;
                    androidx.fragment.app.v0_2 fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    // The callback is a mode-5 instance, so a Boolean coming back from the dialog
                    // drives the super-erase switch.
                    RemoveObjectFunction resultCallback = new RemoveObjectFunction(activity, 5);
                    androidx.fragment.app.q_2 dialog = new PremiumDialog();
                    // The callback is handed over with the key premium_result and the activity
                    // before show is called, so it is already in place when the dialog opens.
                    fragmentManager.Z("premium_result", activity, new FunctionAdapter(1, resultCallback));
                    dialog.show(fragmentManager, null);
                }
                return unit;
            default:
                {
                    // The Dialog argument is only null-checked. The launcher then receives what
                    // e_2.h0 builds from select_tier_popup, false and the activity.
                    Intrinsics.checkNotNullParameter((Dialog) argument, "it");
                    androidx.activity.result.c_2 launcher = activity.premiumLauncher;
                    int i = PremiumPlanActivity.initMarker;
                    launcher.a(com.bumptech.glide.e_2.h0("select_tier_popup", false, activity));
                    return unit;
                }
        }
    }
}
