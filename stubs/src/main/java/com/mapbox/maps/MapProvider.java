// Stand-in for Mapbox's com.mapbox.maps.MapProvider (Mapbox Maps SDK, not served here): only its
// handlers of the results of flushing the map's caches, which log a failure.
package com.mapbox.maps;

import android.util.Log;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class MapProvider {
  private MapProvider() {}

  public static void a(Expected<String, None> result) {
    if (result.isError()) Log.w("MapProvider", "flush failed: " + result.getError());
  }

  public static void b(Expected<String, None> result) {
    if (result.isError()) Log.w("MapProvider", "clearing data failed: " + result.getError());
  }
}
