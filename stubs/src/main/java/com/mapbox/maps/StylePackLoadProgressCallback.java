// Stand-in for Mapbox's com.mapbox.maps.StylePackLoadProgressCallback (Mapbox Maps SDK, not served
// here): told how many resources of a style pack are loaded.
package com.mapbox.maps;

public interface StylePackLoadProgressCallback {
  void run(long completedResourceCount, long requiredResourceCount);
}
