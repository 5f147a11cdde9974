// Stand-in for OkHttp's renamed interceptor chain: holds the request and proceeds through the okhttp3 chain.
package chains

import http.Chain
import http.Request
import http.Response

class InterceptorChainImpl(@JvmField val request: Request, private val chain: okhttp3.Interceptor.Chain) : Chain {
    override fun request() = request

    override fun proceed(request: Request) = Response.of(chain.proceed(request.toOkHttp()))
}
