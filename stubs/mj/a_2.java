// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (R8-renamed): the suspended marker.
package mj;

public enum a_2 {
    COROUTINE_SUSPENDED
}
