// Stand-in for kotlin.jvm.internal.Lambda (R8-renamed): holds the arity.
package vj;

public abstract class l_2 {
    private final int arity;

    public l_2(int arity) {
        this.arity = arity;
    }
}
