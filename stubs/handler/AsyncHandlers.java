package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the support library's API 28 handler helper.
 */
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
