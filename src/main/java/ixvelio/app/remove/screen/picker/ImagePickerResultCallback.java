/*
 * Handles activity results for the image picker. classId selects one of three flows: a camera
 * capture saved to the view model's file, a pending Uri kept in the view model, or the result of a
 * follow-up screen that may close the picker or switch to another service. Each flow acts only on
 * RESULT_OK; any other result code is ignored.
 */
package ixvelio.app.remove.screen.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerResultCallback implements androidx.activity.result.a_2 {
    public final ImagePickerActivity activity;
    public final int classId;

    public ImagePickerResultCallback(ImagePickerActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void c(Object obj) {
        // All three cases call the same method; the actual branch on classId happens in
        // handleResult.
        switch (this.classId) {
            case 0:
                handleResult((ActivityResult) obj);
                return;
            case 1:
                handleResult((ActivityResult) obj);
                return;
            default:
                handleResult((ActivityResult) obj);
                return;
        }
    }

    public final void handleResult(ActivityResult result) {
        int classId = this.classId;
        ImagePickerActivity imagePickerActivity = this.activity;
        switch (classId) {
            case 0:
                // The photo is read from the view model's cameraFile; a
                // null file means nothing is selected or logged.
                if (result.c == Activity.RESULT_OK) {
                    File file = imagePickerActivity.getViewModel().cameraFile;
                    if (file != null) {
                        Uri uri = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
                        imagePickerActivity.onImageSelected(false, uri);

                        Bundle bundle = new Bundle();
                        analytics.Tracker.get().a.b(null, "IMAGE_PICKER_CAMERA", bundle, false);
                    }
                }
                break;
            case 1:
                if (result.c == Activity.RESULT_OK) {
                    // Nothing happens when the view model holds no pending Uri.
                    Uri pendingUri = imagePickerActivity.getViewModel().pendingUri;
                    if (pendingUri != null) {
                        imagePickerActivity.onPendingImageReady(pendingUri);
                    }
                }
                break;
            default:
                if (result.c == Activity.RESULT_OK) {
                    Intent intent = result.d;
                    // A missing intent or a missing extra both count as false, so only an explicit
                    // extra_close=true closes the picker.
                    if (Intrinsics.areEqual(intent != null ? Boolean.valueOf(intent.getBooleanExtra("extra_close", false)) : null, Boolean.TRUE)) {
                        imagePickerActivity.finish();
                    } else {
                        String stringExtra = intent != null ? intent.getStringExtra("EXTRA_NEW_SERVICE") : null;
                        // A null or empty service name leaves the picker open; a non-empty one
                        // opens that service and then closes the picker.
                        if (stringExtra != null && stringExtra.length() != 0) {
                            int stable = ImagePickerActivity.$stable;
                            imagePickerActivity.openNewService(stringExtra);
                            imagePickerActivity.finish();
                        }
                    }
                }
                break;

        }
    }
}
