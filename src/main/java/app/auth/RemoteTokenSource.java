/*
 * Works as a coroutine state machine. At label 0 it reads a JWT from the lazily resolved
 * TokenManager, stores a fresh Play Integrity token and calls the suspending registration API. At
 * label 1 it resumes with that call's result. Both paths end by turning the response into an
 * AccessToken, and the method returns null when there is no JWT or when any step throws.
 */
package app.auth;

import android.os.Build;

import api.ApiService;

import integrity.PlayIntegrity;

import ixvelio.app.remove.network.model.RegisterTokenBody;
import ixvelio.app.remove.network.model.TokenResponse;

import java.util.Locale;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import logging.CrashLogger;

import model.AccessToken;

// Exchanges a Play Integrity token and a signed JWT for the server's integrity access token.
public final class RemoteTokenSource {
    public final ApiService tokenApi;
    public final AuthSettings settings;
    public final Lazy<TokenManager> tokenManager;
    /**
     * Volatile because requestToken writes it and the token client's interceptor reads it on
     * whatever thread runs the request.
     */
    public volatile String integrityToken;

    public RemoteTokenSource(ApiService tokenApi, AuthSettings settings, Lazy<TokenManager> tokenManager) {
        this.tokenApi = tokenApi;
        this.settings = settings;
        this.tokenManager = tokenManager;
    }

    public final Object requestToken(Continuation completion) {
        TokenRefreshContinuation continuation;
        // A continuation of this type whose label has the top bit set is reused with that bit
        // cleared; anything else is wrapped in a new TokenRefreshContinuation.
        if (completion instanceof TokenRefreshContinuation
                && (((TokenRefreshContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (TokenRefreshContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new TokenRefreshContinuation(this, completion);
        }
        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (continuation.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    AccessToken jwt = tokenManager.getValue().getToken();
                    if (jwt == null) {
                        return null;
                    }
                    // Set before registerToken, so the X-INTEGRITY-TOKEN header of that same
                    // request carries it.
                    integrityToken = PlayIntegrity.requestToken(settings.newNonce(), settings.cloudProjectNumber);
                    String deviceId = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "DEVICE_ID");
                    // When the lookup yields null, a random UUID is made and passed to c_2.p0
                    // under the same key.
                    if (deviceId == null) {
                        deviceId = UUID.randomUUID().toString();
                        com.bumptech.glide.c_2.p0(com.bumptech.glide.c_2.K(), "DEVICE_ID", deviceId);
                    }
                    RegisterTokenBody body = new RegisterTokenBody(deviceId, "99702", "5.3.0", Build.VERSION.RELEASE,
                            Build.MODEL, Locale.getDefault().getCountry(), "");
                    continuation.cachedOwner = this;
                    continuation.label = 1;
                    result = tokenApi.registerToken("Bearer " + jwt.value, body, continuation);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Exception e) {
            // Any exception is logged and ends as null, whether it comes from the integrity call,
            // the network or a failed resume.
            CrashLogger.instance.logError(e);
            return null;
        }
        TokenResponse response = (TokenResponse) result;
        // The 1000L multiplier converts seconds to milliseconds as a long; for example, 3600
        // becomes 3,600,000.
        return new AccessToken(response.getToken(), response.getExpiredAtInSeconds() * 1000L);
    }
}
