/*
 * Handles a long press on the view it is attached to. It always logs the revert click. Only when
 * the view model reports canRevert does it log the popup launch and show a revert alert with a
 * title, body and button text. The alert's two callbacks are RevertCallback in modes 1 and 2.
 */
package app.remove.editor;

import analytics.Tracker;

import android.os.Bundle;
import android.view.View;

import dialog.DialogUtils;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.jvm.internal.Intrinsics;

import util.BundleBuilder;

public final class RemoveObjectLongClickListener implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public RemoveObjectLongClickListener(RemoveObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = RemoveObjectActivity.initMarker;
        RemoveObjectActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = BundleBuilder.of("session_id", activity.getSessionId());
        Tracker.get().a.b(null, "REMOVE_OBJECT_CLICK_REVERT", bundle, false);
        // With nothing to revert, no popup is shown and only the click event is recorded.
        if (activity.getViewModel().canRevert()) {
            Bundle bundle1 = BundleBuilder.of("session_id", activity.getSessionId());
            Tracker.get().a.b(null, "POPUP_REVERT_LAUNCH", bundle1, false);
            String string = activity.getString(R.string.popup_revert_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string1 = activity.getString(R.string.popup_revert_body);
            Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
            String string2 = activity.getString(R.string.popup_revert_button);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            DialogUtils.showAlert(activity, string, string1, string2, new RevertCallback(activity, 1), new RevertCallback(activity, 2), 4);
        }
        // Returning true consumes the long press. When canRevert is false the press is not
        // consumed, so it can reach other handlers.
        return activity.getViewModel().canRevert();
    }
}
