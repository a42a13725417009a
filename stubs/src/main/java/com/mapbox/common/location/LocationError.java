// Stand-in for Mapbox's com.mapbox.common.location.LocationError (mapbox-common, not served here):
// why a location could not be had.
package com.mapbox.common.location;

public final class LocationError {
  private final String message;

  public LocationError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "LocationError(" + message + ")";
  }
}
