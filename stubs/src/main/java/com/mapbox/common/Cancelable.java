// Stand-in for Mapbox's com.mapbox.common.Cancelable (mapbox-common, not served here): a running
// task that can be cancelled.
package com.mapbox.common;

public interface Cancelable {
  void cancel();
}
