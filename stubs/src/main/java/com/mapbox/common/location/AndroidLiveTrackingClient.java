// Stand-in for Mapbox's com.mapbox.common.location.AndroidLiveTrackingClient (mapbox-common, not
// served here): the live location client on Android's LocationManager; only its error handler.
package com.mapbox.common.location;

import android.util.Log;

public final class AndroidLiveTrackingClient extends BaseLiveTrackingClient {
  /** Logs a failed request and hands the error on. */
  public static Object e(LocationError error) {
    if (error != null) Log.w("AndroidLiveTracking", error.getMessage());
    return error;
  }
}
