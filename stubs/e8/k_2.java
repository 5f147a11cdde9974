// Stand-in for an R8 hashCode outline (R8-renamed): ((((a*b+c)*d+e)*f+g)*h+i)*j.
package e8;

public final class k_2 {
    public static int d(int a, int b, int c, int d, int e, int f, int g, int h, int i, int j) {
        return ((((a * b + c) * d + e) * f + g) * h + i) * j;
    }
}
