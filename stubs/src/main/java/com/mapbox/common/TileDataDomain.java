// Stand-in for Mapbox's com.mapbox.common.TileDataDomain (mapbox-common, not served here): the kind
// of tile data a TileStore option applies to.
package com.mapbox.common;

public enum TileDataDomain {
  MAPS,
  NAVIGATION,
  SEARCH,
  ADAS
}
