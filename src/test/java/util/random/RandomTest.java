/*
 * Checks the random sources: under this test's SDK, RandomProvider.randomSource returns the
 * calling thread's ThreadLocalRandom and defaultRandom gives varying ints, while
 * ThreadLocalRandomSource keeps one Random for each thread.
 */
package util.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    @Test
    public void nextIntComesFromThePlatformSourceAtSdk35() {
        assertSame(ThreadLocalRandom.current(), RandomProvider.randomSource.getRandom());
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            values.add(RandomProvider.defaultRandom.nextInt());
        }
        // Eight equal draws would fail this; at least two distinct values are expected.
        assertTrue(values.size() > 1);
    }

    @Test
    public void threadLocalSourceGivesEachThreadItsOwnRandom() throws InterruptedException {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.getRandom();
        assertSame(mine, source.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.getRandom()));
        thread.start();
        // Joining ensures the other thread has stored its Random before the comparison.
        thread.join();
        assertNotSame(mine, other.get());
    }
}
