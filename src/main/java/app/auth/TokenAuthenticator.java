/*
 * Decides how to retry a request the server rejected, given the failed response. It strips the
 * Bearer prefix from the tokens the request sent and compares them with the values under
 * ACCESS_TOKEN and INTEGRITY_ACCESS_TOKEN. If they differ, it retries with those values. If they
 * match, it mints whichever token has reached its expiry, using TokenManager and its clock, and
 * retries. A response that already has a prior response ends the retries with null.
 */
package app.auth;

import app.data.RemoteConfig;

import clock.TokenClock;

import com.google.android.gms.internal.measurement.m3_2;

import http.Authenticator;
import http.Headers;
import http.HeadersBuilder;
import http.HttpUrl;
import http.Request;
import http.RequestBody;
import http.RequestBuilder;
import http.Response;
import http.Route;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.AccessToken;

public final class TokenAuthenticator implements Authenticator {

    public final TokenManager manager;

    public TokenAuthenticator(TokenManager manager) {
        this.manager = manager;
    }

    /**
     * Synchronized so that concurrent failures refresh one at a time; a caller that waited behind
     * a refresh which wrote new values then sees them differ from what it sent and takes the early
     * retry path.
     */
    @Override
    public final synchronized Request authenticate(Route route, Response response) {
        String authHeaderString = "Authorization";
        boolean hasSameTokens = false;
        String tokenPrefix = "Bearer";
        String apiHeaderToken = response.request.headers.get(authHeaderString);
        if (apiHeaderToken != null) {
            // removePrefix followed by trim turns "Bearer abc" into "abc"; a value without the
            // prefix is only trimmed.
            apiHeaderToken = StringsKt.trim(StringsKt.removePrefix(apiHeaderToken, tokenPrefix)).toString();
        }
        String header = "X-INTEGRITY-TOKEN";
        String integrityHeaderToken = response.request.headers.get(header);
        if (integrityHeaderToken != null) {
            integrityHeaderToken = StringsKt.trim(StringsKt.removePrefix(integrityHeaderToken, tokenPrefix)).toString();
        }
        // Nulls become empty strings, so a missing header and a missing stored value compare
        // equal.
        if (apiHeaderToken == null) {
            apiHeaderToken = "";
        }
        if (integrityHeaderToken == null) {
            integrityHeaderToken = "";
        }
        String accessToken = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "ACCESS_TOKEN");
        if (accessToken == null) {
            accessToken = "";
        }
        String integrityAccessToken = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "INTEGRITY_ACCESS_TOKEN");
        if (integrityAccessToken == null) {
            integrityAccessToken = "";
        }
        // The rejected request carried the stored tokens, so they have to be refreshed
        if (Intrinsics.areEqual(accessToken, apiHeaderToken) && (Intrinsics.areEqual(
                integrityAccessToken, integrityHeaderToken) || !RemoteConfig.isIntegrityEnabled())) {
            // With integrity disabled, only the access token has to match.
            hasSameTokens = true;
        }
        int priorAttempts = 1;
        if (!hasSameTokens) {
            // The stored tokens differ from the sent ones: retry with the stored tokens
            Request request = response.request;
            RequestBuilder builder = new RequestBuilder(request);
            builder.headers.removeAll(authHeaderString);
            builder.addHeader(authHeaderString, "Bearer " + accessToken);
            if (RemoteConfig.isIntegrityEnabled()) {
                builder.headers.removeAll(header);
                builder.addHeader(header, "Bearer " + integrityAccessToken);
            }
            return builder.build();
        }

        // priorAttempts starts at 1 and gains one per earlier response in the chain; a first
        // failure gives 1, while a failed retry gives 2 and returns null, which stops retrying.
        for (Response priorResponse = response.priorResponse; priorResponse != null; priorAttempts++) {
            priorResponse = priorResponse.priorResponse;
        }
        if (priorAttempts > 1) {
            return null;
        }

        // The clock is synced before the expiry checks; if it still has no time after a second
        // sync, the device time is used.
        this.manager.timeStore.synchronizer.sync();
        TokenClock timeStore = manager.timeStore;
        Long currentTime = timeStore.currentTime();
        long now;
        if (currentTime == null) {
            timeStore.synchronizer.sync();
            Long syncedTime = timeStore.currentTime();
            now = syncedTime != null ? syncedTime : System.currentTimeMillis();
        } else {
            now = currentTime;
        }
        AccessToken integrityToken = null;

        AccessToken apiToken = null;
        String timestampKey = "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT";
        // The threshold here is the expiry itself, without the one-minute margin AuthInterceptor
        // applies.
        if (RemoteConfig.isIntegrityEnabled() && now >= com.bumptech.glide.c_2.P(com.bumptech.glide.c_2.K(), timestampKey)) {
            integrityToken = (AccessToken) m3_2.f0(new IntegrityTokenLoader(this.manager, null));
            if (integrityToken != null) {
                String valuex = integrityToken.value;
                com.bumptech.glide.c_2.p0(com.bumptech.glide.c_2.K(), "INTEGRITY_ACCESS_TOKEN", valuex);
                com.bumptech.glide.c_2.m0(integrityToken.timestamp, com.bumptech.glide.c_2.K(), timestampKey);
            }
        }

        timestampKey = "ACCESS_TOKEN_EXPIRED_AT";
        // With integrity disabled, the access token is minted on every pass through here; with it
        // enabled, only once its expiry is reached, so a failure caused by the integrity token
        // alone keeps the current access token.
        if (!RemoteConfig.isIntegrityEnabled() || now >= com.bumptech.glide.c_2.P(com.bumptech.glide.c_2.K(), timestampKey)) {
            apiToken = this.manager.getToken();
            if (apiToken != null) {
                String valuex = apiToken.value;
                com.bumptech.glide.c_2.p0(com.bumptech.glide.c_2.K(), "ACCESS_TOKEN", valuex);
                com.bumptech.glide.c_2.m0(apiToken.timestamp, com.bumptech.glide.c_2.K(), timestampKey);
            }
        }

        if (integrityToken == null && apiToken == null) {
            // No token was refreshed: retry with an unchanged copy of the request
            Request request = response.request;
            // The copy keeps the same rejected headers, so if it fails again the prior-response
            // check returns null.
            HttpUrl url = request.url;
            String method = request.method;
            RequestBody body = request.body;
            Map tags = request.tags;
            Map mutableTags;
            if (tags.isEmpty()) {
                mutableTags = new LinkedHashMap<>();
            } else {
                mutableTags = MapsKt.toMutableMap(tags);
            }
            HeadersBuilder headersBuilder = request.headers.newBuilder();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            Map immutableTags;
            if (mutableTags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                // Copying into a new map wrapped as unmodifiable leaves the returned request
                // sharing no mutable tag map with the original.
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
            }
            return new Request(url, method, headers, body, immutableTags);
        } else {
            Request request = response.request;
            RequestBuilder builder = new RequestBuilder(request);
            // Only headers for tokens actually minted are replaced; the other keeps what the
            // failed request sent.
            if (apiToken != null) {
                builder.headers.removeAll(authHeaderString);
                builder.addHeader(authHeaderString, "Bearer " + apiToken.value);
            }

            if (integrityToken != null) {
                builder.headers.removeAll(header);
                builder.addHeader(header, "Bearer " + integrityToken.value);
            }

            return builder.build();
        }
    }
}
