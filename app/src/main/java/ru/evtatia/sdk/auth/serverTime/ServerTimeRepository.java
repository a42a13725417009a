package ru.evtatia.sdk.auth.serverTime;

import org.threeten.bp.OffsetDateTime;

/**
 * The time that a process's expiry is checked against.
 */
public class ServerTimeRepository {

    public OffsetDateTime getCurrentDateTime() {
        return OffsetDateTime.now();
    }
}
