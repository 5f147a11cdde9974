// Stand-in for gRPC's Status and its code marshaller: the 17 codes indexed by number, with a description.
package rpc

import java.io.Serializable

class RpcStatus(@JvmField val code: Code, val description: String? = null) : Serializable {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED;

        @JvmField val asciiBytes = ordinal.toString().toByteArray(Charsets.US_ASCII)
    }

    /**
     * Always builds a new status, where gRPC returns this one for an unchanged description.
     */
    fun withDescription(description: String?) = RpcStatus(code, description)

    companion object {
        @JvmField val STATUSES = Code.entries.map { RpcStatus(it) }
        @JvmField val OK = STATUSES[0]
        @JvmField val UNKNOWN = STATUSES[2]
    }
}

interface CodeMarshaller {
    fun toBytes(value: Serializable): ByteArray
    fun fromBytes(bytes: ByteArray): Any?
}
