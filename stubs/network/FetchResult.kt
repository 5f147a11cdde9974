// Stand-in for a library's fetch result: holds the opened connection.
package network

import java.net.HttpURLConnection

class FetchResult(@JvmField val connection: HttpURLConnection)
