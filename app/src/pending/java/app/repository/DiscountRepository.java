package app.repository;

import api.StoreApi;

/**
 * Holds the given StoreApi in settings; nothing else runs on construction.
 */
public final class DiscountRepository {
    public final StoreApi settings;

    public DiscountRepository(StoreApi settings) {
        this.settings = settings;
    }

}
