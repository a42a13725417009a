package app.repository;

import api.StoreApi;

/**
 * Holds the given StoreApi in storeApi; nothing else runs on construction.
 */
public final class DiscountRepository {
    public final StoreApi storeApi;

    public DiscountRepository(StoreApi settings) {
        this.storeApi = settings;
    }

}
