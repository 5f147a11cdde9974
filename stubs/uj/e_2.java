// Stand-in for kotlin.jvm.functions.Function2 (R8-renamed): invoke is named I.
package uj;

public interface e_2 {
    Object I(Object first, Object second);
}
