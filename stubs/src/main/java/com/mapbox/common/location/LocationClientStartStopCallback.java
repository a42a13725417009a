// Stand-in for Mapbox's com.mapbox.common.location.LocationClientStartStopCallback (mapbox-common,
// not served here): told whether starting or stopping location updates failed (null: it worked).
package com.mapbox.common.location;

public interface LocationClientStartStopCallback {
  void run(LocationError error);
}
