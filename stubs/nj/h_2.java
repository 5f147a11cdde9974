// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (R8-renamed): create (g) and invokeSuspend (j), run synchronously.
package nj;

public abstract class h_2 implements lj.e_2<Object> {
    public h_2(int arity, lj.e_2 completion) {
    }

    public abstract lj.e_2 g(Object value, lj.e_2 completion);

    public abstract Object j(Object result);
}
