package app.koin;

import android.content.ComponentCallbacks;

import api.ApiService;

import clock.TokenClock;

import config.ConfigRepository;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.auth.StateSource;

import vj.l_2;
import vj.y_2;

import yh.c0_2;

// Lazily resolves one of the component's dependencies, picked by index.
public final class ServiceResolver extends l_2 implements uj.a_2 {
    public final int index;
    public final ComponentCallbacks callbacks;

    public ServiceResolver(ComponentCallbacks callbacks, int index) {
        super(0);
        this.index = index;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ComponentCallbacks callbacks = this.callbacks;
        // Index 0 to 3 each pick a fixed type. Any other index, including negatives, falls through
        // to SubscriptionRepository, so a new type needs its own case added before default.
        switch (index) {
            case 0:
                return c0_2.n(callbacks).a(null, y_2.a(ConfigRepository.class), null);
            case 1:
                return c0_2.n(callbacks).a(null, y_2.a(TokenClock.class), null);
            case 2:
                return c0_2.n(callbacks).a(null, y_2.a(StateSource.class), null);
            case 3:
                return c0_2.n(callbacks).a(null, y_2.a(ApiService.class), null);
            default:
                return c0_2.n(callbacks).a(null, y_2.a(SubscriptionRepository.class), null);
        }
    }
}
