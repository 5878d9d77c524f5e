// Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime) RxCache, which Maven Central does not serve.
package io.rx_cache2.internal;

/** Type only: the app's RxCacheConfiguration sets one Builder option and returns null. */
public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
