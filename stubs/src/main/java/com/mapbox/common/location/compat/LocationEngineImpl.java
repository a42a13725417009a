// Stand-in for Mapbox's com.mapbox.common.location.compat.LocationEngineImpl (mapbox-common, not
// served here): only its error handler.
package com.mapbox.common.location.compat;

import android.util.Log;

import com.mapbox.common.location.LocationError;

public final class LocationEngineImpl {
  private LocationEngineImpl() {}

  public static void c(LocationError error) {
    if (error != null) Log.w("LocationEngine", error.getMessage());
  }
}
