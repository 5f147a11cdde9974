package state

/** A loading indicator; progress 0 is the spinner. */
data class LoadingState(val progress: Int)
