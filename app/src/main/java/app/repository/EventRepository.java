package app.repository;

import api.EventApi;

/**
 * Holds the given EventApi in eventApi; nothing else runs on construction.
 */
public final class EventRepository {
    public final EventApi eventApi;

    public EventRepository(EventApi account) {
        this.eventApi = account;
    }
}
