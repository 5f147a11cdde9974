/*
 * Adds credentials to outgoing HTTP requests before passing them down the interceptor chain.
 * Requests whose URL starts with the base_endpoint resource get a Bearer Authorization header, and
 * an X-INTEGRITY-TOKEN header when remote config enables it, but only where the caller left that
 * header empty. A new token is minted through TokenManager near expiry; otherwise the value found
 * under the token's key is sent. Every request reaching the end also gets X-PURCHASE-TOKEN.
 */
package app.auth;

import app.data.RemoteConfig;

import android.app.Application;
import android.content.Context;

import chains.InterceptorChainImpl;

import com.google.android.gms.internal.measurement.m3_2;

import http.Chain;
import http.Headers;
import http.Interceptor;
import http.Request;
import http.RequestBuilder;
import http.Response;

import java.util.Calendar;

import kotlin.text.StringsKt;

import model.AccessToken;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class AuthInterceptor implements Interceptor {
    public final TokenManager tokenManager;
    public final Context context;

    public AuthInterceptor(TokenManager tokenManager, Application application) {
        this.tokenManager = tokenManager;
        context = application;
    }

    /**
     * The ignoreCase argument is false, so a URL that differs from the base_endpoint string only
     * in letter case is not treated as an API request.
     */
    public final boolean isApiRequest(Request request) {
        String url = request.url.toUrl().toString();
        String string = context.getString(R.string.base_endpoint);
        return (StringsKt.startsWith(url, string, false));
    }

    @Override
    public final Response intercept(Chain chain) {
        // The cast means any Chain that is not an InterceptorChainImpl fails here with a
        // ClassCastException.
        InterceptorChainImpl realChain = (InterceptorChainImpl) chain;
        Request originalRequest = realChain.request;
        RequestBuilder builder = new RequestBuilder(originalRequest);
        Headers headers = originalRequest.headers;
        String authHeader = headers.get("Authorization");
        if ((authHeader == null || authHeader.length() == 0) && isApiRequest(originalRequest)) {
            // Refresh the access token when it expires within a minute
            if (com.bumptech.glide.c_2.P(com.bumptech.glide.c_2.K(), "ACCESS_TOKEN_EXPIRED_AT")
                    - Calendar.getInstance().getTimeInMillis() < 60000L) {
                // Reached when fewer than 60000 ms remain, including a negative difference once
                // the expiry has passed; for example 30000 ms left lands here, while 120000 ms
                // left takes the else branch.
                AccessToken accessToken = tokenManager.getToken();
                if (accessToken == null) {
                    // Returning here skips every later step, so the request goes out with neither
                    // an integrity header nor a purchase token header.
                    return realChain.proceed(originalRequest);
                }
                String token = accessToken.value;
                builder.addHeader("Authorization", "Bearer " + token);
                // The new value goes with the ACCESS_TOKEN key and its expiry with
                // ACCESS_TOKEN_EXPIRED_AT, the same keys that the else branch and
                // TokenAuthenticator look up.
                com.bumptech.glide.c_2.p0(com.bumptech.glide.c_2.K(), "ACCESS_TOKEN", token);
                IxveLioApplication application = com.bumptech.glide.c_2.K();
                com.bumptech.glide.c_2.m0(accessToken.timestamp, application, "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String requestApiToken = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "ACCESS_TOKEN");
                builder.addHeader("Authorization", "Bearer ".concat(requestApiToken == null ? "" : requestApiToken));
            }
        }

        String integrityHeader = headers.get("X-INTEGRITY-TOKEN");
        if ((integrityHeader == null || integrityHeader.length() == 0) && isApiRequest(originalRequest)) {
            if (RemoteConfig.isIntegrityEnabled()) {
                // Refresh the integrity token when it expires within a minute
                if (com.bumptech.glide.c_2.P(com.bumptech.glide.c_2.K(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")
                        - Calendar.getInstance().getTimeInMillis() < 60000L) {
                    AccessToken token1 = (AccessToken) m3_2.f0(new IntegrityTokenLoader(tokenManager, null));
                    // Unlike a missing access token, a null integrity token does not stop the
                    // request; the header is just omitted and nothing is written.
                    if (token1 != null) {
                        String valuex = token1.value;
                        builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + valuex);
                        com.bumptech.glide.c_2.p0(com.bumptech.glide.c_2.K(), "INTEGRITY_ACCESS_TOKEN", valuex);
                        IxveLioApplication application = com.bumptech.glide.c_2.K();
                        com.bumptech.glide.c_2.m0(token1.timestamp, application, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                    }
                } else {
                    String integrityToken = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "INTEGRITY_ACCESS_TOKEN");
                    builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(integrityToken == null ? "" : integrityToken));
                }
            }
        }

        // Runs for every request, not only API ones, and sends an empty value when no purchase
        // token is found.
        String purchaseToken = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "PURCHASE_TOKEN");
        builder.addHeader("X-PURCHASE-TOKEN", purchaseToken != null ? purchaseToken : "");
        return realChain.proceed(builder.build());
    }
}
