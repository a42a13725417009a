package app.repository;

import api.CheckoutApi;

/**
 * Holds the given CheckoutApi in checkoutApi; nothing else runs on construction.
 */
public final class CheckoutRepository {
    public final CheckoutApi checkoutApi;

    public CheckoutRepository(CheckoutApi storage) {
        this.checkoutApi = storage;
    }
}
