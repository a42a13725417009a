/*
 * Stores an OnDemandApi, a StoreApi and an AppServices in public final fields; construction only
 * assigns them.
 */
package app.repository;

import com.nordator.app.network.api.OnDemandApi;

import api.StoreApi;

import app.integrations.AppServices;

public final class OnDemandRepository {
    public final OnDemandApi api;
    public final StoreApi settings;
    public final AppServices scheduler;

    public OnDemandRepository(OnDemandApi api, StoreApi settings, AppServices scheduler) {
        this.api = api;
        this.settings = settings;
        this.scheduler = scheduler;
    }
}
