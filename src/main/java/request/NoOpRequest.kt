package request

/** Placeholder request for a mask asked for before the image is uploaded. */
object NoOpRequest
