// Stand-in for Mapbox's com.mapbox.maps.Task (Mapbox Maps SDK, not served here): a piece of work
// the renderer runs on the render thread; here it runs where it is handed over.
package com.mapbox.maps;

public interface Task {
  void run();
}
