// Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime) DynamicKey, which Maven Central does not serve.
package io.rx_cache2;

/** Type only: the app names it in one cache interface that nothing calls. */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
