package tasks;

import arch.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Stand-in for the executor that TaskExecutor.ioExecutor holds. Index 1, the only one made, runs
 * each command on the shared TaskExecutor's disk pool.
 */
public final class IndexedExecutor implements Executor {
    public IndexedExecutor(int index) {
    }

    @Override
    public void execute(Runnable command) {
        TaskExecutor.getInstance().delegate.diskExecutor.execute(command);
    }
}
