// Stand-in for kotlin.jvm.functions.Function1 (R8-renamed): extends the real one.
package uj;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
