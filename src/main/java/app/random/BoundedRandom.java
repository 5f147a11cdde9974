/*
 * Maps abstract random bits to offsets in [-100, 100); the shared source depends on SDK version.
 */
package app.random;

import platform.SecureRandomSource;
import runtime.BuildInfo;

public abstract class BoundedRandom {
    public static final RandomSource source;
    public static final SeededRandom seededRandom = new SeededRandom(0);

    static {
        Integer sdkVersion = BuildInfo.sdkVersion;
        source = ((sdkVersion == null || sdkVersion >= 34) ? new SecureRandomSource() : new FallbackRandomSource());
    }

    public abstract int nextBits();

    /**
     * Generates a number in [-100, 100).
     */
    public int nextOffset() {
        while (true) {
            int x = nextBits() >>> 1;
            int y = x % 200;
            // An overflow here means x lies in the last partial block of 200, so x is rejected to
            // keep results uniform; for example, 2147483647 gives y = 47 and loops again.
            if ((x - y + 199) >= 0) {
                return y - 100;
            }
        }
    }
}
