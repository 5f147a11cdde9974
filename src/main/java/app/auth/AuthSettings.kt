/*
 * Supplies the project number and fresh nonces: each nonce is 24 SecureRandom bytes in unpadded
 * URL-safe Base64, which is 32 characters.
 */
package app.auth

import java.security.SecureRandom
import java.util.Base64

/** Play Integrity settings: the cloud project number and a fresh nonce per request. */
class AuthSettings(@JvmField val cloudProjectNumber: Long = 0L) {
    fun newNonce(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { SecureRandom().nextBytes(it) })
}
