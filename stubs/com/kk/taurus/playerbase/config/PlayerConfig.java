// Stand-in for PlayerBase (com.kk.taurus.playerbase) PlayerConfig.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {

    private static boolean useDefaultNetworkEventProducer;

    /** Kept for the caller; this stand-in has no network event producer, so the flag is only stored. */
    public static void setUseDefaultNetworkEventProducer(boolean useDefaultNetworkEventProducer) {
        PlayerConfig.useDefaultNetworkEventProducer = useDefaultNetworkEventProducer;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
