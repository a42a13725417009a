// Stand-in for Mapbox's com.mapbox.maps.CameraChangedEventData (Mapbox Maps SDK v11, not served
// here): the camera after a change, and when it changed.
package com.mapbox.maps;

import java.util.Date;

public final class CameraChangedEventData {
  private final Date timestamp;
  private final CameraState cameraState;

  public CameraChangedEventData(Date timestamp, CameraState cameraState) {
    this.timestamp = timestamp;
    this.cameraState = cameraState;
  }

  public Date getTimestamp() { return timestamp; }
  public CameraState getCameraState() { return cameraState; }
}
