// Stand-in for Mapbox's com.mapbox.maps.MapController (Mapbox Maps SDK, not served here): the
// controller of one map; it hands camera changes on to the plugins that follow the camera.
package com.mapbox.maps;

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;

import java.util.ArrayList;
import java.util.List;

public final class MapController {
  private final List<OnCameraChangeListener> cameraPlugins = new ArrayList<>();

  public void addCameraPlugin(OnCameraChangeListener plugin) {
    cameraPlugins.add(plugin);
  }

  /** A camera change: every camera plugin is told. */
  public static void d(MapController controller, CameraChangedEventData eventData) {
    for (OnCameraChangeListener plugin : new ArrayList<>(controller.cameraPlugins)) plugin.onCameraChanged(eventData);
  }
}
