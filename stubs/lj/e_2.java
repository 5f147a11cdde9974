// Stand-in for kotlin.coroutines.Continuation (R8-renamed): a type only, never resumed.
package lj;

public interface e_2<T> {
}
