package app.remove.editor;

import binding.ActivityBinding;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Pushes each emitted counter value to counterView and then notifies the activity. A fresh
 * instance is created per value to hold it.
 */
public final class CounterUpdater extends nj.h_2 implements uj.e_2 {
    public Object counter;
    public final RemoveObjectActivity activity;

    public CounterUpdater(RemoveObjectActivity activity, lj.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object I(Object input, Object continuation) {
        CounterUpdater updater = (CounterUpdater) g((Integer) input, (lj.e_2) continuation);
        hj.n_2 unit = hj.n_2.a;
        updater.j(unit);
        return unit;
    }

    @Override
    public final lj.e_2 g(Object counter, lj.e_2 continuation) {
        CounterUpdater updater = new CounterUpdater(this.activity, continuation);
        updater.counter = counter;
        return updater;
    }

    @Override
    public final Object j(Object result) {
        mj.a_2 suspended = mj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.z0(result);
        Integer counter = (Integer) this.counter;
        RemoveObjectActivity activity = this.activity;
        ActivityBinding binding = activity.binding;
        if (binding == null) {
            df.a_2.U("binding");
            throw null;
        }
        // onCounterChanged() runs only after the view already shows the new value. A null binding
        // throws before either step happens.
        binding.counterView.setCounter(counter);
        activity.onCounterChanged();
        return hj.n_2.a;
    }
}
