package model

/** A token and its expiry in epoch milliseconds. */
class AccessToken(@JvmField val value: String, @JvmField val timestamp: Long)
