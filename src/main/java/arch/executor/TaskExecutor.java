/*
 * Gives one process-wide TaskExecutor, created on first use, that wraps a HandlerExecutor and
 * shares a single IndexedExecutor.
 */
package arch.executor;

import support.ExecutorBase;
import tasks.IndexedExecutor;

public final class TaskExecutor extends ExecutorBase {
    public final HandlerExecutor delegate = new HandlerExecutor();
    public static volatile TaskExecutor instance;
    public static final IndexedExecutor ioExecutor = new IndexedExecutor(1);

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * object, and the re-check under the lock stops two threads from each creating one.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }
}
