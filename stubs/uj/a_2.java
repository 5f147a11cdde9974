// Stand-in for kotlin.jvm.functions.Function0 (R8-renamed): extends the real one.
package uj;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
