/*
 * Single-argument callback bound to the ImagePickerActivity, with classId selecting its role. In
 * role 0 it takes a boolean, and true starts a LoadImagesCoroutine for the activity's view model.
 * In the other role it takes a paging load-state value and, depending on one of its flags, asks
 * the image picker controller to rebuild its models. Each call returns Unit.
 */
package ixvelio.app.remove.screen.picker;

import com.google.android.gms.internal.measurement.m3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import w5.z_2;

public final class ImagePickerStateHandler extends Lambda implements Function1 {
    public final ImagePickerActivity activity;
    public final int classId;

    public ImagePickerStateHandler(ImagePickerActivity activity, int classId) {
        super(1);
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Unit units = Unit.INSTANCE;
                boolean shouldLoad = ((Boolean) obj).booleanValue();
                ImagePickerActivity imagePickerActivity = this.activity;
                // False does nothing, so only a true value starts a new load; every true value
                // starts another one.
                if (shouldLoad) {
                    ImagePickerViewModel viewModel = imagePickerActivity.getViewModel();
                    m3_2.T(com.bumptech.glide.c_2.U(viewModel), null, 0, new LoadImagesCoroutine(viewModel, null), 3);
                }
                return units;
            default:
                z_2 loadStates = (z_2) obj;
                Intrinsics.checkNotNullParameter(loadStates, "it");
                ImagePickerActivity imagePickerActivity2 = this.activity;
                // A rebuild is requested only when loadStates.c.a is true; otherwise the models
                // are left as they are.
                if (loadStates.c.a) {
                    com.airbnb.epoxy.t_2 controller = imagePickerActivity2.imagePickerController;
                    // imagePickerController is lateinit on the activity, so this throws if load
                    // states arrive before it is created.
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
                        throw null;
                    }
                    controller.requestModelBuild();
                }
                return Unit.INSTANCE;
        }
    }
}
