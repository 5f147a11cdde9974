// Stand-in for kotlin.jvm.internal.Lambda (R8-renamed): the base of Java function objects.
package vj;

public abstract class l_2 {
    public l_2(int arity) {
    }
}
