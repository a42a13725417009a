// Stand-in for Mapbox's com.mapbox.common.EventsServiceError (mapbox-common, not served here): why
// telemetry events could not be sent.
package com.mapbox.common;

public final class EventsServiceError {
  private final String message;

  public EventsServiceError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "EventsServiceError(" + message + ")";
  }
}
