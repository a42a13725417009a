/*
 * Runnable that keeps a map entry and an Expected result, then passes both to one of three static
 * dispatch methods, chosen by the integer given at construction.
 */
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.BaseLiveTrackingClient;

import java.util.Map;

public final class LifecycleCallbackTask implements Runnable {

    public final int kind;
    public final Map.Entry entry;
    public final Expected expected;

    public LifecycleCallbackTask(Map.Entry entry, Expected expected, int i) {
        this.kind = i;
        this.entry = entry;
        this.expected = expected;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 go to the two LifecycleMonitorAndroid methods; every other value,
        // negatives included, goes to BaseLiveTrackingClient.
        switch (this.kind) {
            case 0:
                LifecycleMonitorAndroid.dispatchToEntry(this.entry, this.expected);
                return;
            case 1:
                LifecycleMonitorAndroid.dispatchResultToEntry(this.entry, this.expected);
                return;
            default:
                BaseLiveTrackingClient.dispatchToEntry(this.entry, this.expected);
                return;
        }
    }
}
