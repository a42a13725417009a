// Stand-in for Mapbox's com.mapbox.maps.CameraChangedCallback (Mapbox Maps SDK v11, not served
// here): told of each camera change.
package com.mapbox.maps;

public interface CameraChangedCallback {
  void run(CameraChangedEventData eventData);
}
