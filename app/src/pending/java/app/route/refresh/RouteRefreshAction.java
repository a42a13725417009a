/*
 * Expected.Action callback that logs, under the RouterWrapper tag, whether a route refresh
 * response was parsed, naming the route by its id. The mode fixed at construction chooses the
 * message.
 */
package app.route.refresh;

import navigation.CacheableItem;

import logging.Logger;
import com.mapbox.bindgen.Expected;

public final class RouteRefreshAction implements Expected.Action {
    public final int mode;
    public final CacheableItem route;

    // Mode 0 logs a parsed response, any other mode logs a parse failure.
    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object result) {
        // The result argument is never read; only mode and route.id shape the log line.
        switch (this.mode) {
            case 0:
                Logger.log("Parsed route refresh response for route(" + this.route.id + ")", "RouterWrapper");
                return;
            default:
                Logger.log("Failed to parse route refresh response for route(" + this.route.id + ")", "RouterWrapper");
                return;
        }
    }


    public RouteRefreshAction(CacheableItem cacheableItem, int mode) {
        this.mode = mode;
        this.route = cacheableItem;
    }
}
