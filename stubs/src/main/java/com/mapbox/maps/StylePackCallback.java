// Stand-in for Mapbox's com.mapbox.maps.StylePackCallback (Mapbox Maps SDK, not served here): told
// the outcome of a style pack load.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

public interface StylePackCallback {
  void run(Expected<StylePackError, StylePack> stylePack);
}
