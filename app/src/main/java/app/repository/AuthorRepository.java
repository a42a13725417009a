package app.repository;

import api.AuthorApi;

/**
 * Holds the given AuthorApi in authorApi; nothing else runs on construction.
 */
public final class AuthorRepository {
    public final AuthorApi authorApi;

    public AuthorRepository(AuthorApi config) {
        this.authorApi = config;
    }
}
