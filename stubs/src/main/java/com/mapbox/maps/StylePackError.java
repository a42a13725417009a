// Stand-in for Mapbox's com.mapbox.maps.StylePackError (Mapbox Maps SDK, not served here): why a
// style pack could not be loaded.
package com.mapbox.maps;

public final class StylePackError {
  private final String message;

  public StylePackError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "StylePackError(" + message + ")";
  }
}
