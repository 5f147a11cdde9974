// Stand-in for Lottie's LottieComposition: only its duration in milliseconds.
package com.airbnb.lottie

class j_2(val duration: Float)
