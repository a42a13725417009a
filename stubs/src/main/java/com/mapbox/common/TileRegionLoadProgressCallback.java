// Stand-in for Mapbox's com.mapbox.common.TileRegionLoadProgressCallback (mapbox-common, not served
// here): told of a tile region download's progress.
package com.mapbox.common;

public interface TileRegionLoadProgressCallback {
  void run(TileRegionLoadProgress progress);
}
