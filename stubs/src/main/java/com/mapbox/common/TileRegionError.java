// Stand-in for Mapbox's com.mapbox.common.TileRegionError (mapbox-common, not served here): why a
// tile region could not be loaded.
package com.mapbox.common;

public final class TileRegionError {
  private final String message;

  public TileRegionError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "TileRegionError(" + message + ")";
  }
}
