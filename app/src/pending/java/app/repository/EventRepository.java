package app.repository;

import api.EventApi;

/**
 * Holds the given EventApi in account; nothing else runs on construction.
 */
public final class EventRepository {
    public final EventApi account;

    public EventRepository(EventApi account) {
        this.account = account;
    }
}
