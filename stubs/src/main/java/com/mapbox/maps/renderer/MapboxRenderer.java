// Stand-in for Mapbox's com.mapbox.maps.renderer.MapboxRenderer (Mapbox Maps SDK, not served here).
// No GL renderer can be had: the renderer of a MapView stand-in runs scheduled tasks at once and
// makes snapshots by drawing the view.
package com.mapbox.maps.renderer;

import com.mapbox.maps.MapView;
import com.mapbox.maps.Task;

public final class MapboxRenderer {
  private final MapView mapView;

  public MapboxRenderer(MapView mapView) {
    this.mapView = mapView;
  }

  public MapView getMapView() {
    return mapView;
  }

  /** Hands a snapshot of the renderer's view to the listener; with flag false, none is wanted (null). */
  public static void a(MapView.OnSnapshotReady listener, MapboxRenderer renderer, boolean flag) {
    if (flag && renderer != null && renderer.mapView != null) renderer.mapView.snapshot(listener);
    else listener.onSnapshotReady(null);
  }

  /** Runs a scheduled render task. */
  public static void c(Task task) {
    task.run();
  }
}
