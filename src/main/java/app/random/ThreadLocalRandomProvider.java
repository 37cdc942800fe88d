package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.collections.l_2;

public final class ThreadLocalRandomProvider extends m8.a_2 {
    /**
     * Returns the calling thread's own generator, so threads never share one instance.
     */
    @Override // m8.a_2
    public Random c() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        l_2.e(current, "current()");
        return current;
    }
}
