/*
 * Suspend block that applies each RemoveObjectUiState to the editor screen. When the state carries
 * an object list, it fills the pad and the auto-AI tool's list and adapter and restores the
 * selection. It then writes a cleared selection back into the view model's uiState. After that it
 * logs a suggestion-found event when suggestions appear, sets both overlays and applies any masks.
 * It ends by refreshing controls and setting the super-erase switch and plan badge. Each run needs
 * activity.binding initialised.
 */
package app.remove.editor;

import adapter.ObjectAdapter;

import analytics.Tracker;

import android.os.Bundle;
import android.view.View;

import binding.ActivityBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import ui.EditorTab;
import ui.ProgressOverlay;

public final class RemoveObjectStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on copies made by create, and holds the state being applied.
     */
    public Object state;
    public final RemoveObjectActivity activity;

    public RemoveObjectStateUpdater(RemoveObjectActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // The body has no suspension point, so it runs to completion here and Unit is returned.
        RemoveObjectStateUpdater updater = (RemoveObjectStateUpdater) create((RemoveObjectUiState) input, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        RemoveObjectStateUpdater updater = new RemoveObjectStateUpdater(this.activity, continuation);
        updater.state = state;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RemoveObjectUiState state = (RemoveObjectUiState) this.state;
        List objects = state.objects;
        RemoveObjectActivity activity = this.activity;
        // A null list leaves the pad and the tool list as they are, and only the steps after this
        // block run.
        if (objects != null) {
            ActivityBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IxveLioPadView padView = binding.padView;
            padView.setObjects(objects);
            List selectedIds = state.selectedIds;
            // The pad takes the state's selected ids before the stored selection is cleared below,
            // so the selection stays on screen.
            padView.setSelection(selectedIds, true);
            ActivityBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AutoAiToolView toolView = binding1.autoAiToolView;
            toolView.getClass();
            // The tool view and its adapter each keep their own ArrayList. Both are cleared and
            // refilled from the same objects, so 4 objects give 4 items in each.
            ArrayList items = toolView.items;
            items.clear();
            Collection collection = (Collection) objects;
            items.addAll(collection);
            ObjectAdapter adapter = toolView.adapter;
            adapter.getClass();
            ArrayList adapterItems = adapter.items;
            adapterItems.clear();
            adapterItems.addAll(collection);
            // Sections and selection are rebuilt before notifyDataSetChanged, so the redraw sees
            // the new lists.
            adapter.refreshSections();
            adapter.refreshSelection();
            adapter.notifyDataSetChanged();
            toolView.refreshViews();
            // The ids are passed as a Set, so a repeated id counts once.
            toolView.setSelection(CollectionsKt.toSet(selectedIds), true);
            // Clear the stored selection once the new objects are shown.
            MutableStateFlow uiState = activity.getViewModel().uiState;
            Object value;
            // The loop repeats until uiState.compareAndSet accepts a copy built from the value just read.
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    RemoveObjectUiState.copy((RemoveObjectUiState) value, null, EmptyList.INSTANCE, false, false, null, null, false, false, false, false, 1021))) {}
        }
        ProgressOverlay overlay = activity.suggestionOverlay;
        Boolean overlayShown;
        // overlayShown is true only when the overlay and its view both exist and the view is
        // VISIBLE. A missing overlay or view gives null, which counts as not shown.
        if (overlay != null) {
            View overlayView = overlay.overlayView;
            overlayShown = Intrinsics.areEqual(overlayView != null ? Boolean.valueOf(overlayView.getVisibility() == View.VISIBLE) : null, Boolean.TRUE);
        } else {
            overlayShown = null;
        }
        boolean alreadyShown = Intrinsics.areEqual(overlayShown, Boolean.TRUE);
        boolean suggestionsFound = state.suggestionsFound;
        // The check runs before the overlay visibility is updated below. So the event fires only
        // when suggestions appear while the overlay is hidden, and a repeated found state does not
        // log again.
        if (!alreadyShown && suggestionsFound) {
            String sessionId = activity.getSessionId();
            ActivityBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditorTab currentTab = binding.autoAiToolView.getCurrentTab();
            Intrinsics.checkNotNullParameter(currentTab, "tab");
            int ordinal = currentTab.ordinal();
            String suggestionType;
            // Ordinal 0 maps to Object, 1 to Text and 2 to Wire. Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new androidx.fragment.app.y_2(21, null);
                    }
                    suggestionType = "Wire";
                } else {
                    suggestionType = "Text";
                }
            } else {
                suggestionType = "Object";
            }
            Bundle bundle = gk.b0_2.k(new Pair("session_id", sessionId), new Pair("suggestion_type", suggestionType));
            Tracker.get().a.b(null, "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle, false);
        }
        ProgressOverlay suggestionOverlay = activity.suggestionOverlay;
        if (suggestionOverlay != null) {
            // Set after the check above, so the next state is compared against this one's
            // visibility.
            suggestionOverlay.setVisible(suggestionsFound);
        }
        ProgressOverlay secondaryOverlay = activity.secondaryOverlay;
        if (secondaryOverlay != null) {
            secondaryOverlay.setVisible(state.secondaryOverlayVisible);
        }
        String wireMask = state.wireMask;
        // A null mask leaves the pad's current wire mask and its visibility untouched.
        if (wireMask != null) {
            ActivityBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.padView.setWireMask(wireMask);
            ActivityBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A true wireMaskHidden hides the mask, and false shows it.
            boolean maskVisible = !state.wireMaskHidden;
            binding1.padView.setWireMaskVisibility(maskVisible);
        }
        String textMask = state.textMask;
        // Same rule as the wire mask, using textMask and textMaskHidden.
        if (textMask != null) {
            ActivityBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.padView.setTextMask(textMask);
            ActivityBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            boolean maskVisible = !state.textMaskHidden;
            binding1.padView.setTextMaskVisibility(maskVisible);
        }
        activity.refreshControls();
        ActivityBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SuperEraseSwitchView superEraseSwitch = binding.superEraseSwitch;
        boolean superEraseEnabled = state.superEraseEnabled;
        superEraseSwitch.setSuperEraseChecked(superEraseEnabled);
        ActivityBinding binding1 = activity.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The badge follows the switch: enabled gives PRO and disabled gives FREE.
        PlanBadge badge = superEraseEnabled ? PlanBadge.PRO : PlanBadge.FREE;
        binding1.planBadge.setType(badge);
        return Unit.INSTANCE;
    }
}
