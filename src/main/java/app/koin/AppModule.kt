/*
 * Builds the Koin graph. Two ApiService instances share one base URL: one runs on a bare client
 * for the token call, the other on a client with the auth interceptor and authenticator.
 * RemoteTokenSource links them, because the token client reads its integrityToken on each request.
 * Singles are created on first lookup.
 */
package app.koin

import android.app.Application
import api.ApiService
import app.auth.AuthInterceptor
import app.auth.AuthSettings
import app.auth.RemoteTokenSource
import app.auth.StateSource
import app.auth.TokenAuthenticator
import app.auth.TokenManager
import clock.TokenClock
import config.ConfigRepository
import http.AuthenticatorAdapter
import http.InterceptorAdapter
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModule {
    @JvmStatic
    fun start(app: Application) {
        // Stopping first lets start run again, since startKoin throws when a Koin context already
        // exists.
        stopKoin()
        startKoin { modules(appModule(app)) }
    }

    fun appModule(app: Application) = module {
        single { TokenClock() }
        single { AuthSettings() }
        // The token call has its own client: no AuthInterceptor, no authenticator, its own dispatcher.
        single(named("token")) {
            // RemoteTokenSource is resolved at request time rather than when the client is built;
            // the header is sent empty when no token is set yet.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val integrity = get<RemoteTokenSource>().integrityToken ?: ""
                chain.proceed(chain.request().newBuilder().header("X-INTEGRITY-TOKEN", integrity).build())
            }.build()
            api(app, client)
        }
        // inject() passes a Lazy, so TokenManager is resolved only when requestToken first calls
        // getValue.
        single { RemoteTokenSource(get(named("token")), get(), inject()) }
        single { TokenManager(get(), app, get(), get()) }
        single { AuthInterceptor(get(), app) }
        single { TokenAuthenticator(get()) }
        single {
            OkHttpClient.Builder().addInterceptor(InterceptorAdapter(get<AuthInterceptor>()))
                .authenticator(AuthenticatorAdapter(get<TokenAuthenticator>())).build()
        }
        single { api(app, get()) }
        single { ConfigRepository(app) }
        single { SubscriptionRepository(app) }
        single { StateSource(get()) }
    }

    private fun api(app: Application, client: OkHttpClient): ApiService =
        Retrofit.Builder().baseUrl(app.getString(R.string.base_endpoint)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
}
