package sdk;

import android.os.Build;

/**
 * Stand-in for the runtime's holder of the running platform's SDK version.
 */
public final class SdkVersion {
    public static final Integer current = Build.VERSION.SDK_INT;

    private SdkVersion() {
    }
}
