package app.repository;

import api.CheckoutApi;

/**
 * Holds the given CheckoutApi in storage; nothing else runs on construction.
 */
public final class CheckoutRepository {
    public final CheckoutApi storage;

    public CheckoutRepository(CheckoutApi storage) {
        this.storage = storage;
    }
}
