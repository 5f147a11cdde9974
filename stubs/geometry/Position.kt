// Stand-in for a Compose geometry value: one float.
package geometry

@JvmInline
value class Position(val value: Float)
