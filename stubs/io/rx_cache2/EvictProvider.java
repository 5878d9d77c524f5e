// Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime) EvictProvider, which Maven Central does not serve.
package io.rx_cache2;

/** Type only: the app names it in one cache interface that nothing calls. */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
