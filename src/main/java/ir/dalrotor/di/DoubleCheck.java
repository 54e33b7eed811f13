/*
 * Decides what a scoped provider keeps after building a value, given what its field held at that
 * moment.
 */
package ir.dalrotor.di;

/**
 * The re-entrancy check of the graph's scoped providers: Dagger 2.48 keeps its own one private.
 * A provider that finds its field already built by a recursive call must have built the same value.
 */
public final class DoubleCheck {
    private DoubleCheck() {
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // A field still holding the sentinel means no recursive call filled it, so the new value
        // is taken as is. Anything else, null included, means a recursive call did fill it.
        boolean isReentrant = !(currentInstance instanceof MemoizedSentinel);
        // The test is reference identity. A recursive call that stored A while this call built an
        // equal but distinct B still throws.
        if (isReentrant && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
