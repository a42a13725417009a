package app.repository;

import api.AuthorApi;

/**
 * Holds the given AuthorApi in config; nothing else runs on construction.
 */
public final class AuthorRepository {
    public final AuthorApi config;

    public AuthorRepository(AuthorApi config) {
        this.config = config;
    }
}
