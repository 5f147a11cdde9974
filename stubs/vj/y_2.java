// Stand-in for kotlin.jvm.internal.Reflection (R8-renamed): the real KClass of a Java class.
package vj;

public final class y_2 {
    public static kotlin.reflect.KClass a(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
