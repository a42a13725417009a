// Stand-in for Mapbox's com.mapbox.maps.module.telemetry.MapTelemetryImpl (Mapbox Maps SDK, not
// served here): only its handlers of telemetry send results, which log a failure.
package com.mapbox.maps.module.telemetry;

import android.util.Log;

import com.mapbox.common.EventsServiceError;

public final class MapTelemetryImpl {
  private MapTelemetryImpl() {}

  /** Result of sending the map load event. */
  public static void a(EventsServiceError error) {
    if (error != null) Log.w("MapTelemetry", "map load event not sent: " + error.getMessage());
  }

  /** Result of sending the performance event. */
  public static void b(EventsServiceError error) {
    if (error != null) Log.w("MapTelemetry", "performance event not sent: " + error.getMessage());
  }

  /** Result of sending any other event. */
  public static void c(EventsServiceError error) {
    if (error != null) Log.w("MapTelemetry", "event not sent: " + error.getMessage());
  }
}
