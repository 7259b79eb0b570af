package util.random;

import checks.NullChecks;

import java.util.Random;

/**
 * Returns the Random held by randomHolder. A null from get() fails the check instead of being
 * returned.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Random random = this.randomHolder.get();
        NullChecks.checkValueNotNull(random, "get(...)");
        return random;
    }
}
