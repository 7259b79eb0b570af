/*
 * Holds the pieces of a task executor: a lock object, a fixed pool for disk work, a main-thread
 * Handler slot, and a factory that builds an asynchronous Handler for any Looper.
 */
package arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import support.ExecutorBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerExecutor extends ExecutorBase {
    public final Object lock = new Object();
    public final ExecutorService diskExecutor;
    /**
     * Starts null. Being volatile, a Handler stored by one thread is seen fully by others.
     */
    public volatile Handler mainHandler;

    /**
     * Messages from an asynchronous Handler are not held back by synchronization barriers in the
     * looper's queue.
     */
    public static Handler createHandler(Looper looper) {
        // From API 28 the public HandlerCompat.createAsync does this directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerCompat.createAsync(looper);
        } else {
            // Before API 28 the async Handler constructor is hidden, so it is reached by reflection.
            try {
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class,
                        Handler.Callback.class,
                        boolean.class);
                return constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException e) {
                // Any reflection failure falls back to an ordinary synchronous Handler on the same
                // looper, so callers always get a usable Handler.
                return new Handler(looper);
            } catch (InstantiationException e) {
                return new Handler(looper);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        }
    }

    public HandlerExecutor() {
        // Four threads at most. Further tasks wait in the pool's unbounded queue.
        this.diskExecutor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }
}
