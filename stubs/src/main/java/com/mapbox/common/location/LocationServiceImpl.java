// Stand-in for Mapbox's com.mapbox.common.location.LocationServiceImpl (mapbox-common, not served
// here): only its error handler.
package com.mapbox.common.location;

import android.util.Log;

public final class LocationServiceImpl {
  private LocationServiceImpl() {}

  /** Logs a failed request and hands the error on. */
  public static Object a(LocationError error) {
    if (error != null) Log.w("LocationService", error.getMessage());
    return error;
  }
}
