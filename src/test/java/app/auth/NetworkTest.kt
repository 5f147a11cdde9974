/*
 * Tests the app's networking against a server started once per class, using Robolectric and the
 * app's Koin graph. Helpers build a small PNG with one red square and send a restoration request
 * through a copy of the app's OkHttpClient that records the request as it went out. The tests
 * cover scanning and erasing objects through the API models, and when the access token is renewed.
 * They also check the integrity header, the single retry after a 401, the JWT claims against
 * purchase state, and two DI helpers.
 */
package app.auth

import api.ApiService
import app.data.RemoteConfig
import app.di.params.ParameterList
import app.koin.ServiceResolver
import clock.TokenClock
import com.bumptech.glide.c_2
import com.bumptech.glide.f_2
import config.ConfigRepository
import io.jsonwebtoken.Jwts
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.repository.SubscriptionRepository
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import server.ServerProcess

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    companion object {
        /**
         * Runs once, before any test in the class.
         */
        @JvmStatic @BeforeClass fun server() = ServerProcess.ensureRunning()
    }

    /**
     * A getter, so each use reads the current instance.
     */
    private val app get() = IxveLioApplication.getInstance()
    /**
     * Holds the last request the interceptor saw; header reads from it.
     */
    private var sent: Request? = null

    private fun image() = File.createTempFile("img", ".png").also {
        val img = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        // Walks all 40 x 30 = 1200 pixels row by row, with x = i % 40 and y = i / 40; pixels with
        // both in 5..15 are red. For example, i = 250 is (10, 6), which is red.
        for (i in 0 until 1200) img.setRGB(i % 40, i / 40, if (i % 40 in 5..15 && i / 40 in 5..15) 0xFF0000 else 0xFFFFFF)
        ImageIO.write(img, "png", it)
    }

    // A restoration request through the app's OkHttpClient, keeping the request as it went out.
    private fun post(): Int {
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { sent = it.request(); it.proceed(it.request()) }.build()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(f_2.b0(image(), "input_image")).build()
        val url = app.getString(R.string.base_endpoint) + "restoration"
        // use closes the response; only the status code is returned.
        return client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.code }
    }

    /**
     * Throws if no request has gone out yet.
     */
    private fun header(name: String) = sent!!.header(name)

    @Test
    fun scanThenEraseThroughTheModels() = runBlocking {
        val model = ScanObjectModel().apply { setSessionId("s1"); setOriginalPreviewImage(image()) }
        val response = app.apiService.scanObjects(model.sessionId, model.originalPreviewImage)
        val found = response.objects.single()
        // The server must find exactly one object, boxed at the red square's 5, 5, 15, 15, and
        // suggest it.
        assertEquals(listOf("s1", listOf(5, 5, 15, 15), listOf(found.id)), listOf(response.sessionId, found.box, response.suggestObjectIds))
        val erase = EraseObjectModel().apply {
            setSessionId("s1")
            setOriginalPreviewImage(image())
            setMaskObjects(listOf(MaskObject(found.box.toMutableList(), found.mask)))
        }
        // listOfNotNull drops any null field before the call.
        val edited = app.apiService.eraseObjects(listOfNotNull(erase.sessionId, erase.originalImage, erase.maskObjects))
        val bytes = Base64.getDecoder().decode(edited.editedImage!!.image)
        // Once erased, the square's centre (10, 10) must be white; the mask drops the alpha byte.
        assertEquals(0xFFFFFF, ImageIO.read(bytes.inputStream()).getRGB(10, 10) and 0xFFFFFF)
    }

    @Test
    fun jwtIsRenewedOnlyWithinAMinuteOfExpiry() {
        c_2.p0(app, "ACCESS_TOKEN", "old")
        c_2.m0(System.currentTimeMillis() + 30_000, app, "ACCESS_TOKEN_EXPIRED_AT")
        // The asserts require that an expiry 30 s away renews the token before sending. The new
        // token must go out as a Bearer header, with an empty purchase header and no integrity
        // header.
        assertEquals(200, post())
        val token = c_2.T(app, "ACCESS_TOKEN")
        assertNotEquals("old", token)
        assertEquals("Bearer $token", header("Authorization"))
        assertEquals("", header("X-PURCHASE-TOKEN"))
        assertNull(header("X-INTEGRITY-TOKEN"))
        // At 120 s away the token must be kept and its stored expiry left unchanged.
        val expiry = System.currentTimeMillis() + 120_000
        c_2.m0(expiry, app, "ACCESS_TOKEN_EXPIRED_AT")
        assertEquals(200, post())
        assertEquals("Bearer $token", header("Authorization"))
        assertEquals(expiry, c_2.P(app, "ACCESS_TOKEN_EXPIRED_AT"))
    }

    @Test
    fun integrityTokenIsFetchedWhenEnabled() {
        // With integrity enabled, the header must carry the stored integrity token, whose expiry
        // must be about an hour ahead, within one minute.
        RemoteConfig.load("{\"integrityEnabled\":true}")
        assertEquals(200, post())
        assertEquals("Bearer " + c_2.T(app, "INTEGRITY_ACCESS_TOKEN"), header("X-INTEGRITY-TOKEN"))
        val expiry = c_2.P(app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT").toDouble()
        assertEquals(System.currentTimeMillis() + 3_600_000.0, expiry, 60_000.0)
    }

    @Test
    fun a401IsRetriedOnceWithAFreshJwtThenGivenUp() = runBlocking {
        c_2.p0(app, "ACCESS_TOKEN", "bad")
        c_2.m0(Long.MAX_VALUE, app, "ACCESS_TOKEN_EXPIRED_AT")
        val part = f_2.b0(image(), "input_image")
        // A bad token whose expiry is never reached must still succeed, and the stored token must
        // change.
        assertEquals(true, app.apiService.restoration(part).outputImage?.image?.isNotEmpty())
        assertNotEquals("bad", c_2.T(app, "ACCESS_TOKEN"))
        RemoteConfig.load("{\"tokenSettings\":{\"jwtDurationInMinutes\":-10}}")
        c_2.m0(0, app, "ACCESS_TOKEN_EXPIRED_AT")
        val raw = assertThrows(HttpException::class.java) { runBlocking { app.apiService.restoration(part) } }
            .response()!!.raw()
        // The call must fail with a 401 that has exactly one earlier 401 and none before that, so
        // only one retry is made.
        assertEquals(listOf(401, 401, null), listOf(raw.code, raw.priorResponse?.code, raw.priorResponse?.priorResponse))
    }

    @Test
    fun jwtClaimsFollowThePurchase() {
        val manager = GlobalContext.get().get<TokenManager>()
        val key = Base64.getDecoder().decode(app.getString(R.string.api_key))
        fun claims(vararg names: String): List<Any?> {
            // parseClaimsJws checks the signature, so a token not signed with this key throws.
            val body = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(manager.getToken()!!.value).body
            return listOf(body.subject, body["platform"], body["version"]) + names.map { body[it] }
        }
        val names = arrayOf("is_premium", "product_id", "subscription_id", "order_id")
        // With no purchase, the claims are the fixed subject, platform and version, then false and
        // three empty strings.
        assertEquals(listOf("ignore", "android", "5.3.0", false, "", "", ""), claims(*names))
        c_2.n0("IS_PREMIUM", true, app)
        c_2.p0(app, "PRODUCT_ID", "lifetime")
        c_2.p0(app, "ORDER_ID", "o1")
        // IS_LIFETIME decides where PRODUCT_ID goes: to product_id when true and to
        // subscription_id when false; order_id follows ORDER_ID either way.
        c_2.n0("IS_LIFETIME", true, app)
        assertEquals(listOf(true, "lifetime", "", "o1"), claims(*names).drop(3))
        c_2.n0("IS_LIFETIME", false, app)
        assertEquals(listOf(true, "", "lifetime", "o1"), claims(*names).drop(3))
        val exp = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(manager.getToken()!!.value).body.expiration
        // The token must expire 300 000 ms (five minutes) after issue, within two seconds.
        assertEquals(System.currentTimeMillis() + 300_000.0, exp.time.toDouble(), 2_000.0)
    }

    @Test
    fun serviceResolverPicksTheServiceByIndex() {
        val koin = GlobalContext.get()
        val types = listOf(ConfigRepository::class, TokenClock::class, StateSource::class, ApiService::class, SubscriptionRepository::class)
        // Indices 0 to 3 pick the first four types, while -1, 4 and 5 all give
        // SubscriptionRepository. assertSame requires the very instance Koin holds.
        for (i in -1..5) assertSame(koin.get<Any>(types[if (i in 0..3) i else 4]), ServiceResolver(app, i).invoke())
    }

    @Test
    fun parameterListFindsTheFirstValueOfAClass() {
        val params = ParameterList(listOf(null, 1, "a", "b"))
        // The first String is "a", after null and the Int are skipped; Long matches nothing, so
        // the result is null.
        assertEquals("a", params.findFirstOfType(String::class))
        assertNull(params.findFirstOfType(Long::class))
        assertEquals("DefinitionParameters[null, 1, a, b]", params.toString())
    }
}
