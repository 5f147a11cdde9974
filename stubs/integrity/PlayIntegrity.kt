// Stand-in for Play Integrity's token provider: hands back a token for the nonce.
package integrity

object PlayIntegrity {
    @JvmStatic fun requestToken(nonce: String, cloudProjectNumber: Long) = "integrity.$cloudProjectNumber.$nonce"
}
