/*
 * Base for random providers. It holds a shared default instance and a random source picked by SDK
 * version when the class loads.
 */
package util.random;

import android.os.Build;

import platform.PlatformRandomSource;
import sdk.SdkVersion;

public abstract class RandomProvider {
    /**
     * Built before randomSource is assigned. That order works because nextInt reads randomSource
     * only when called.
     */
    public static final DefaultRandom defaultRandom = new DefaultRandom();
    public static final RandomSource randomSource;

    static {
        Integer sdkVersion = SdkVersion.current;
        // Uses ThreadLocalRandomSource when the SDK version is known and below 34. A null version,
        // or 34 and up, uses PlatformRandomSource.
        randomSource = sdkVersion != null && sdkVersion < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? new ThreadLocalRandomSource()
                : new PlatformRandomSource();
    }

    public RandomProvider() {
    }

    public RandomProvider(int i) {
    }
}
