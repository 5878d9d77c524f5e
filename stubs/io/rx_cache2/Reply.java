// Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime) Reply, which Maven Central does not serve.
package io.rx_cache2;

/** Type only: the app names it in one cache interface that nothing calls. */
public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
