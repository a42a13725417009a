/*
 * Expected.Transformer that captures a refresh call's router, route, options, callback, request id
 * and request at construction. When invoked, it passes all of them together with the input value
 * to RouterWrapper.d and returns whatever that call produces. The fields are final, so one
 * instance always forwards the same context.
 */
package app.route.refresh;

import navigation.CacheableItem;
import navigation.RefreshRequest;
import routing.RouterCallback;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.route.internal.RouterWrapper;
import com.mapbox.navigator.RouteRefreshOptions;

public final class RouteRefreshTransformer implements Expected.Transformer {
    public final RouterWrapper router;
    public final CacheableItem route;
    public final RouteRefreshOptions options;
    public final RouterCallback callback;
    public final long requestId;
    public final RefreshRequest request;

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object input) {
        // The input must be a String; any other type throws ClassCastException before d is called.
        return RouterWrapper.d(this.router, this.route, this.options, this.callback, this.requestId, this.request, (String) input);
    }


    public RouteRefreshTransformer(RouterWrapper routerWrapper, CacheableItem cacheableItem, RouteRefreshOptions routeRefreshOptions, RouterCallback routerCallback, long requestId, RefreshRequest refreshRequest) {
        this.router = routerWrapper;
        this.route = cacheableItem;
        this.options = routeRefreshOptions;
        this.callback = routerCallback;
        this.requestId = requestId;
        this.request = refreshRequest;
    }
}
