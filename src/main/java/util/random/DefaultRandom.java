/*
 * A RandomProvider whose nextInt draws from the shared randomSource, chosen once when
 * RandomProvider loads.
 */
package util.random;

import java.io.Serializable;

public final class DefaultRandom extends RandomProvider implements Serializable {
    public final int nextInt() {
        return RandomProvider.randomSource.getRandom().nextInt();
    }

    public DefaultRandom() {
        super(0);
    }
}
