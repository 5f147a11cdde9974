// Stand-in for kotlin.Pair (R8-renamed): two values.
package hj;

public final class g_2 {
    public final Object first;
    public final Object second;

    public g_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
