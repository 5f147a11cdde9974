// Stand-in for OkHttp's renamed HTTP types: thin wrappers over okhttp3 with the fields the app reads, plus the okhttp3 adapters.
package http

import chains.InterceptorChainImpl
import okhttp3.Headers.Companion.headersOf

interface Interceptor {
    fun intercept(chain: Chain): Response
}

interface Chain {
    fun request(): Request
    fun proceed(request: Request): Response
}

interface Authenticator {
    fun authenticate(route: Route?, response: Response): Request?
}

class Route(@JvmField val raw: okhttp3.Route)

class HttpUrl(@JvmField val raw: okhttp3.HttpUrl) {
    fun toUrl(): java.net.URL = raw.toUrl()
}

class RequestBody(@JvmField val raw: okhttp3.RequestBody)

class Request(
    @JvmField val url: HttpUrl,
    @JvmField val method: String,
    @JvmField val headers: Headers,
    @JvmField val body: RequestBody?,
    @JvmField val tags: Map<Class<*>, Any>
) {
    fun toOkHttp(): okhttp3.Request {
        val b = okhttp3.Request.Builder().url(url.raw).headers(headersOf(*headers.namesAndValues))
            .method(method, body?.raw)
        @Suppress("UNCHECKED_CAST")
        tags.forEach { (k, v) -> b.tag(k as Class<Any>, v) }
        return b.build()
    }

    companion object {
        fun of(r: okhttp3.Request): Request {
            val h = r.headers
            val nv = Array(h.size * 2) { if (it % 2 == 0) h.name(it / 2) else h.value(it / 2) }
            // Tags become empty here, so requests rebuilt from OkHttp lose them, while OkHttp's
            // own requests keep their tags.
            return Request(HttpUrl(r.url), r.method, Headers(nv), r.body?.let(::RequestBody), emptyMap())
        }
    }
}

class RequestBuilder(private val request: Request) {
    @JvmField val headers: HeadersBuilder = request.headers.newBuilder()

    fun addHeader(name: String, value: String): RequestBuilder = apply { headers.add(name, value) }

    fun build() = Request(request.url, request.method, headers.build(), request.body, request.tags)
}

class Headers(@JvmField val namesAndValues: Array<String>) {
    fun name(i: Int) = namesAndValues[2 * i]

    fun value(i: Int) = namesAndValues[2 * i + 1]

    fun get(name: String): String? =
        (0 until namesAndValues.size / 2).lastOrNull { name(it).equals(name, true) }?.let(::value)

    fun newBuilder() = HeadersBuilder().also { it.list += namesAndValues }
}

class HeadersBuilder {
    internal val list = ArrayList<String>()

    /**
     * No name or value check here; OkHttp's Headers.Builder rejects empty names and control
     * characters.
     */
    fun add(name: String, value: String): HeadersBuilder = apply { list += name; list += value.trim() }

    fun removeAll(name: String): HeadersBuilder = apply {
        var i = 0
        while (i < list.size) if (list[i].equals(name, true)) repeat(2) { list.removeAt(i) } else i += 2
    }

    fun build() = Headers(list.toTypedArray())
}

class Response(@JvmField val request: Request, @JvmField val priorResponse: Response?, @JvmField val raw: okhttp3.Response) {
    companion object {
        fun of(r: okhttp3.Response): Response = Response(Request.of(r.request), r.priorResponse?.let(::of), r)
    }
}

class InterceptorAdapter(private val interceptor: Interceptor) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain) =
        interceptor.intercept(InterceptorChainImpl(Request.of(chain.request()), chain)).raw
}

class AuthenticatorAdapter(private val authenticator: Authenticator) : okhttp3.Authenticator {
    override fun authenticate(route: okhttp3.Route?, response: okhttp3.Response) =
        authenticator.authenticate(route?.let(::Route), Response.of(response))?.toOkHttp()
}
