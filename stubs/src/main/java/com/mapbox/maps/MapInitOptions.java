// Stand-in for Mapbox's com.mapbox.maps.MapInitOptions (Mapbox Maps SDK, not served here): what a
// MapView is made with.
package com.mapbox.maps;

import android.content.Context;

public final class MapInitOptions {
  private final Context context;
  private final ResourceOptions resourceOptions;

  public MapInitOptions(Context context) {
    this(context, new ResourceOptions.Builder().build());
  }

  public MapInitOptions(Context context, ResourceOptions resourceOptions) {
    this.context = context;
    this.resourceOptions = resourceOptions;
  }

  public Context getContext() { return context; }
  public ResourceOptions getResourceOptions() { return resourceOptions; }
}
