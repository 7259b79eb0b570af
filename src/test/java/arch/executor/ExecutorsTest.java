/*
 * Checks the executor helpers: TaskExecutor is a single shared instance whose ioExecutor runs work
 * on a separate thread named by PoolThreadFactory, and HandlerExecutor.createHandler makes
 * handlers whose messages come out asynchronous.
 */
package arch.executor;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void ioExecutorRunsWorkOnTheSharedDiskPool() throws InterruptedException {
        assertSame(TaskExecutor.getInstance(), TaskExecutor.getInstance());
        AtomicReference<Thread> worker = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.ioExecutor.execute(() -> {
            worker.set(Thread.currentThread());
            done.countDown();
        });
        // The wait is bounded so a task that never runs fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), worker.get());
        assertTrue(worker.get().getName().startsWith("disk_io_"));
    }

    @Test
    public void createHandlerSendsAsynchronousMessages() {
        Handler handler = HandlerExecutor.createHandler(Looper.getMainLooper());
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
        // The asynchronous flag is read after sending, since such a handler sets it on each
        // message as it is queued.
        assertTrue(message.isAsynchronous());
    }
}
