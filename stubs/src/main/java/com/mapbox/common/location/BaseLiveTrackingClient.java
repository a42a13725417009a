// Stand-in for Mapbox's com.mapbox.common.location.BaseLiveTrackingClient (mapbox-common, not
// served here): the result handlers of a live location client's start and stop, and the dispatch of
// a result to a registered observer (map entry: observer -> its callback).
package com.mapbox.common.location;

import android.util.Log;

import com.mapbox.bindgen.Expected;

import java.util.Map;

public class BaseLiveTrackingClient {
  /** Result of a start request. */
  public static void a(LocationError error) {
    if (error != null) Log.w("LiveTrackingClient", "start failed: " + error.getMessage());
  }

  /** Result of a stop request. */
  public static void c(LocationError error) {
    if (error != null) Log.w("LiveTrackingClient", "stop failed: " + error.getMessage());
  }

  public static void dispatchToEntry(Map.Entry<?, ?> entry, Expected<?, ?> result) {
    Object callback = entry.getValue();
    if (callback instanceof Expected.Action) {
      @SuppressWarnings("unchecked") Expected.Action<Object> action = (Expected.Action<Object>) callback;
      action.run(result);
    }
  }
}
