/*
 * Supplies one dependency on demand. invoke picks a class by the index given at construction and
 * passes it to c0_2.n(callbacks).a, with null in the other two arguments. Index 0 gives
 * ConfigRepository, 1 TokenClock, 2 StateSource and 3 ApiService.
 */
package app.koin;

import android.content.ComponentCallbacks;

import api.ApiService;

import clock.TokenClock;

import config.ConfigRepository;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.auth.StateSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import yh.c0_2;

// Lazily resolves one of the component's dependencies, picked by index.
public final class ServiceResolver extends Lambda implements Function0 {
    /**
     * Chooses the class invoke asks for. Any value outside 0 to 3, negatives included, resolves
     * SubscriptionRepository.
     */
    public final int index;
    public final ComponentCallbacks callbacks;

    public ServiceResolver(ComponentCallbacks callbacks, int index) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.index = index;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ComponentCallbacks callbacks = this.callbacks;
        switch (index) {
            case 0:
                return c0_2.n(callbacks).a(null, Reflection.getOrCreateKotlinClass(ConfigRepository.class), null);
            case 1:
                return c0_2.n(callbacks).a(null, Reflection.getOrCreateKotlinClass(TokenClock.class), null);
            case 2:
                return c0_2.n(callbacks).a(null, Reflection.getOrCreateKotlinClass(StateSource.class), null);
            case 3:
                return c0_2.n(callbacks).a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
            // An out-of-range index reaches this branch and yields a SubscriptionRepository
            // instead of an error.
            default:
                return c0_2.n(callbacks).a(null, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null);
        }
    }
}
