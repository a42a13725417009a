// Stand-in for Mapbox's com.mapbox.common.TileRegionCallback (mapbox-common, not served here):
// told the outcome of a tile region load.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

public interface TileRegionCallback {
  void run(Expected<TileRegionError, TileRegion> region);
}
