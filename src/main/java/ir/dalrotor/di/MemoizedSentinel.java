package ir.dalrotor.di;

/**
 * The "not built yet" placeholder of the graph's scoped provider fields (Dagger 2.48 has none).
 */
public final class MemoizedSentinel {
}
