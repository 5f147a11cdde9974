// Stand-in for kotlin.Unit (R8-renamed): the single unit value.
package hj;

public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }
}
