// Stand-in for Lottie's JSON parse error: a checked IOException.
package errors

import java.io.IOException

class ParseError(cause: Throwable) : IOException(cause)
