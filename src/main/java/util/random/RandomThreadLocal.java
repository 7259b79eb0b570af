package util.random;

import java.util.Random;

/**
 * Holds one Random for each thread, made when the thread first asks.
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
