/*
 * Java holder for a native builder handle that runs native initialization once at class load,
 * keeps the peer value and registers a cleaner action that calls cleanNativePeer with it.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;

public class AdasisConfigBuilder implements AdasisConfigBuilderInterface {
    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    public static native void cleanNativePeer(long nativePeer);

    public static native AdasisConfig defaultOptions();

    public static native AdasisConfig fromJson(String str);

    protected long peer;

    public AdasisConfigBuilder(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // A zero handle means there is no native object, so no cleaner is registered.
        if (this.peer == 0) {
            return;
        }

        CleanerService.register(this, new AdasisConfigBuilderPeerCleaner(this.peer));
    }

    /**
     * As a static nested class it keeps only the handle and no reference to the builder, so the
     * builder can still become unreachable.
     */
    public static class AdasisConfigBuilderPeerCleaner implements Runnable {
        private long peer;

        public AdasisConfigBuilderPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            AdasisConfigBuilder.cleanNativePeer(peer);
        }
    }

}
