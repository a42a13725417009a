// Stand-in for Mapbox's com.mapbox.common.LifecycleMonitorAndroid (mapbox-common, not served here):
// hands lifecycle monitoring results on to the observer callbacks kept as map entries (key: the
// observer, value: its callback).
package com.mapbox.common;

import android.util.Log;

import com.mapbox.bindgen.Expected;

import java.util.Map;

public final class LifecycleMonitorAndroid {
  private LifecycleMonitorAndroid() {}

  /** Tells the observer of entry that monitoring changed to state (error: why it failed, or null). */
  public static void a(Map.Entry<?, ?> entry, LifecycleMonitoringState state, String error) {
    Object callback = entry.getValue();
    if (callback instanceof StateCallback) ((StateCallback) callback).run(state, error);
    else Log.d("LifecycleMonitor", "state " + state + (error == null ? "" : ": " + error));
  }

  public static void dispatchToEntry(Map.Entry<?, ?> entry, Expected<?, ?> result) {
    Object callback = entry.getValue();
    if (callback instanceof Expected.Action) {
      @SuppressWarnings("unchecked") Expected.Action<Object> action = (Expected.Action<Object>) callback;
      action.run(result);
    }
  }

  public static void dispatchResultToEntry(Map.Entry<?, ?> entry, Expected<?, ?> result) {
    Object callback = entry.getValue();
    if (callback instanceof Expected.Action) {
      @SuppressWarnings("unchecked") Expected.Action<Object> action = (Expected.Action<Object>) callback;
      action.run(result.isValue() ? result.getValue() : result.getError());
    }
  }

  public interface StateCallback {
    void run(LifecycleMonitoringState state, String error);
  }
}
