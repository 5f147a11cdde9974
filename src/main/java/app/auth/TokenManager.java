/*
 * Builds signed access tokens for API requests. getToken reads the time from TokenClock, syncing
 * it first when it has none, and sets an expiry from the remote-config JWT duration. It adds
 * purchase claims through addClaims and signs with HS256 using the api_key resource.
 */
package app.auth;

import app.data.RemoteConfig;

import android.app.Application;
import android.content.Context;

import clock.TokenClock;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import logging.CrashLogger;

import model.AccessToken;

import ixvelio.app.remove.R;

import util.Checks;

public final class TokenManager {
    public final TokenClock timeStore;
    public final Context context;
    public final RemoteTokenSource remoteSource;
    public final AuthSettings settings;

    public TokenManager(TokenClock timeStore, Application context, RemoteTokenSource remoteSource, AuthSettings settings) {
        this.timeStore = timeStore;
        this.context = context;
        this.remoteSource = remoteSource;
        this.settings = settings;
    }

    public final AccessToken getToken() {
        AccessToken token;
        try {
            if (timeStore.currentTime() == null) {
                timeStore.synchronizer.sync();
            }

            Long currentTime = timeStore.currentTime();
            long now = currentTime != null ? currentTime.longValue() : System.currentTimeMillis();
            Integer jwtDurationInMinutes = RemoteConfig.getTokenSettings().getJwtDurationInMinutes();
            // The minutes times 60000L are computed as a long; with 10 minutes and now = 1000 the
            // expiry is 601000, and with no setting the 5-minute default adds 300000.
            long timeout = (jwtDurationInMinutes != null ? jwtDurationInMinutes.intValue() : 5) * 60000L + now;
            JwtBuilder builder = Jwts.builder().setSubject("ignore").claim("platform", "android")
                    .claim("version", "5.3.0");
            addClaims(builder);
            String value = builder.setExpiration(new Date(timeout))
                    .signWith(SignatureAlgorithm.HS256, context.getString(R.string.api_key)).compact();
            // The timestamp is this absolute expiry on the same scale as now, not the duration.
            token = new AccessToken(value, timeout);
        } catch (Exception e) {
            CrashLogger.instance.logError(e);
            token = null;
        }

        return token;
    }

    /**
     * product_id carries PRODUCT_ID only for a lifetime purchase, and subscription_id carries it
     * only otherwise; lifetime with product p gives product_id p and an empty subscription_id.
     */
    public static void addClaims(JwtBuilder builder) {
        boolean isPremium = com.bumptech.glide.c_2.W();
        boolean isLifetime = Checks.isTrue(
                com.bumptech.glide.c_2.L("IS_LIFETIME", false, com.bumptech.glide.c_2.K()));
        String productId = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "PRODUCT_ID");
        if (productId == null) {
            productId = "";
        }
        // A lifetime purchase is sent as the product, anything else as the subscription
        if (!isLifetime) {
            productId = null;
        }
        if (productId == null) {
            productId = "";
        }
        String subscriptionProductId = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "PRODUCT_ID");
        if (subscriptionProductId == null) {
            subscriptionProductId = "";
        }
        String subscriptionId = null;
        if (!isLifetime) {
            subscriptionId = subscriptionProductId;
        }
        if (subscriptionId == null) {
            subscriptionId = "";
        }
        String orderId = com.bumptech.glide.c_2.T(com.bumptech.glide.c_2.K(), "ORDER_ID");
        if (orderId == null) {
            orderId = "";
        }
        builder.claim("is_premium", isPremium);
        builder.claim("product_id", productId);
        builder.claim("subscription_id", subscriptionId);
        builder.claim("order_id", orderId);
    }
}
