// Stand-in for Mapbox's com.mapbox.common.EventsService (mapbox-common, not served here). Mapbox's
// telemetry service can't be had: events are kept in memory and each send is answered with an
// error saying so.
package com.mapbox.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventsService {
  private final String accessToken;
  private final List<String> unsent = new ArrayList<>();

  public EventsService(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public synchronized void sendEvent(String eventJson, EventsServiceResponseCallback callback) {
    unsent.add(eventJson);
    if (callback != null) callback.run(new EventsServiceError("no Mapbox events service here"));
  }

  public synchronized List<String> getUnsentEvents() {
    return Collections.unmodifiableList(new ArrayList<>(unsent));
  }
}
