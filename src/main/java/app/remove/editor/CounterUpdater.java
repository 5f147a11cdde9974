/*
 * Suspend block that receives an Integer counter and pushes it onto the editor screen. Each invoke
 * makes a fresh copy holding the value through create and runs its body once. The body sets the
 * counter view on the activity's binding and then calls onCounterChanged. The binding must be
 * initialised before any value arrives, or the body throws an uninitialized-property exception.
 */
package app.remove.editor;

import binding.ActivityBinding;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CounterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on copies made by create. The instance built by the constructor holds no value.
     */
    public Object counter;
    public final RemoveObjectActivity activity;

    public CounterUpdater(RemoveObjectActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        CounterUpdater updater = (CounterUpdater) create((Integer) input, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it finishes inside this call. Its result is dropped
        // and Unit is returned.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object counter, Continuation continuation) {
        CounterUpdater updater = new CounterUpdater(this.activity, continuation);
        updater.counter = counter;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Integer counter = (Integer) this.counter;
        RemoveObjectActivity activity = this.activity;
        ActivityBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.counterView.setCounter(counter);
        // Called after the view update, so anything onCounterChanged reads from the counter view
        // already holds the new value.
        activity.onCounterChanged();
        return Unit.INSTANCE;
    }
}
