/*
 * Holds the process-wide application instance and five services, each resolved by ServiceResolver
 * on first access and then cached. Startup runs in a fixed order: the static instance is set,
 * AppModule starts, and the config defaults load on the main thread. Then a background thread
 * syncs the token clock, and a block that connects the subscription repository is passed to
 * m3_2.f0.
 */
package ixvelio.app.remove;

import android.app.Application;

import api.ApiService;

import app.auth.StateSource;
import app.koin.AppModule;
import app.koin.ServiceResolver;

import clock.TokenClock;

import com.google.android.gms.internal.measurement.m3_2;

import config.ConfigRepository;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public class IxveLioApplication extends Application {
    private static IxveLioApplication instance;

    private final Lazy<ConfigRepository> configRepository = lazy(0);
    private final Lazy<TokenClock> tokenClock = lazy(1);
    private final Lazy<StateSource> stateSource = lazy(2);
    private final Lazy<ApiService> apiService = lazy(3);
    private final Lazy<SubscriptionRepository> subscriptionRepository = lazy(4);

    public static IxveLioApplication getInstance() {
        return instance;
    }

    /**
     * The index handed to ServiceResolver is all that tells the five fields apart. SYNCHRONIZED
     * makes concurrent first calls, such as one from the sync thread and one from the main thread,
     * produce a single instance.
     */
    private <T> Lazy<T> lazy(int index) {
        return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceResolver(this, index));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else, so startup code that reaches getInstance, such as the
        // premium check, finds this object.
        instance = this;
        AppModule.start(this);
        getConfigRepository().load();
        new Thread(() -> getTokenClock().synchronizer.sync()).start();
        m3_2.f0((scope, continuation) -> getSubscriptionRepository().connect(continuation));
    }

    public ConfigRepository getConfigRepository() {
        return configRepository.getValue();
    }

    public TokenClock getTokenClock() {
        return tokenClock.getValue();
    }

    public StateSource getStateSource() {
        return stateSource.getValue();
    }

    public ApiService getApiService() {
        return apiService.getValue();
    }

    public SubscriptionRepository getSubscriptionRepository() {
        return subscriptionRepository.getValue();
    }
}
