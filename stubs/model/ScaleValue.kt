// Stand-in for Lottie's ScaleXY: a pair of floats.
package model

data class ScaleValue(val x: Float, val y: Float)
