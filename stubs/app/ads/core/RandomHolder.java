// Stand-in for the Mobile Ads SDK's shared random source.
package app.ads.core;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomHolder {
    private static final Random RANDOM = new SecureRandom();

    private RandomHolder() {}

    public static Random random() {
        return RANDOM;
    }
}
