// Stand-in for Mapbox's com.mapbox.maps.GlyphsRasterizationMode (Mapbox Maps SDK, not served here):
// which glyphs a style pack rasterizes on the device.
package com.mapbox.maps;

public enum GlyphsRasterizationMode {
  NO_GLYPHS_RASTERIZED_LOCALLY,
  IDEOGRAPHS_RASTERIZED_LOCALLY,
  ALL_GLYPHS_RASTERIZED_LOCALLY
}
