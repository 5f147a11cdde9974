// Stand-in for kotlin.reflect.KProperty (R8-renamed): a type only.
package ck;

public interface g_2 {
}
