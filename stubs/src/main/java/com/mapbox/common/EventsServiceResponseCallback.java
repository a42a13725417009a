// Stand-in for Mapbox's com.mapbox.common.EventsServiceResponseCallback (mapbox-common, not served
// here): told whether sending telemetry events failed (null error: sent).
package com.mapbox.common;

public interface EventsServiceResponseCallback {
  void run(EventsServiceError error);
}
