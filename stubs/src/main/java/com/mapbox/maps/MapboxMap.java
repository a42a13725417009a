// Stand-in for Mapbox's com.mapbox.maps.MapboxMap (Mapbox Maps SDK, not served here). Rendering
// vector tiles needs Mapbox's engine and service, which can't be had: this map keeps its camera and
// style as state, works out cameras that fit coordinates with Web Mercator maths on the view's size,
// turns pixels into coordinates and back, and tells its listeners of camera and style changes.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.StyleExtensionImpl;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapboxMap {
  /** Width in pixels of the whole world at zoom 0 (512-pixel tiles). */
  static final double TILE_SIZE = 512.0;
  static final double MIN_ZOOM = 0.0;
  static final double MAX_ZOOM = 22.0;

  private final MapView view;
  private CameraState camera = new CameraState(Point.fromLngLat(0.0, 0.0), new EdgeInsets(0, 0, 0, 0), 0.0, 0.0, 0.0);
  private Style style;
  private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
  private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
  private final List<CameraChangedCallback> cameraCallbacks = new ArrayList<>();
  /** Map click listeners, added through the gestures plugin. */
  public final List<com.mapbox.maps.plugin.gestures.OnMapClickListener> mapClickListeners = new ArrayList<>();

  MapboxMap(MapView view) {
    this.view = view;
  }

  // ---- style

  public void loadStyleUri(String styleUri) {
    loadStyleUri(styleUri, null);
  }

  /** The style is its URI here, so it is ready at once; the callback runs on the main thread. */
  public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
    final Style loaded = new Style(styleUri);
    style = loaded;
    post(() -> {
      if (style != loaded) return;
      if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(loaded);
      List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
      styleWaiters.clear();
      for (Style.OnStyleLoaded w : waiting) w.onStyleLoaded(loaded);
      view.invalidate();
    });
  }

  public void loadStyle(StyleExtensionImpl styleExtension, Style.OnStyleLoaded onStyleLoaded) {
    loadStyleUri(styleExtension.getStyleUri(), onStyleLoaded);
  }

  public void loadStyle(StyleExtensionImpl styleExtension) {
    loadStyle(styleExtension, null);
  }

  /** The current style, or null before a style is loaded. */
  public Style getStyle() {
    return style;
  }

  /** Hands the style over once it is loaded. */
  public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
    if (style != null) onStyleLoaded.onStyleLoaded(style);
    else styleWaiters.add(onStyleLoaded);
  }

  // ---- camera

  public CameraState getCameraState() {
    return camera;
  }

  /** Moves the camera at once; the fields left null keep their value. */
  public void setCamera(CameraOptions options) {
    CameraState old = camera;
    double zoom = options.getZoom() != null ? clamp(options.getZoom(), MIN_ZOOM, MAX_ZOOM) : old.getZoom();
    double pitch = options.getPitch() != null ? clamp(options.getPitch(), 0.0, 85.0) : old.getPitch();
    double bearing = options.getBearing() != null ? normalizeBearing(options.getBearing()) : old.getBearing();
    camera = new CameraState(
        options.getCenter() != null ? options.getCenter() : old.getCenter(),
        options.getPadding() != null ? options.getPadding() : old.getPadding(),
        zoom, bearing, pitch);
    notifyCameraChanged();
  }

  public void addOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraListeners.add(listener);
  }

  public Cancelable subscribeCameraChanged(CameraChangedCallback callback) {
    cameraCallbacks.add(callback);
    return () -> cameraCallbacks.remove(callback);
  }

  private void notifyCameraChanged() {
    long now = System.currentTimeMillis();
    com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData legacy =
        new com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData(now, null);
    for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) l.onCameraChanged(legacy);
    CameraChangedEventData data = new CameraChangedEventData(new Date(now), camera);
    for (CameraChangedCallback c : new ArrayList<>(cameraCallbacks)) c.run(data);
    view.invalidate();
  }

  public CameraOptions cameraForCoordinates(List<Point> coordinates) {
    return cameraForCoordinates(coordinates, new EdgeInsets(0, 0, 0, 0), null, null);
  }

  public CameraOptions cameraForCoordinates(List<Point> coordinates, EdgeInsets padding) {
    return cameraForCoordinates(coordinates, padding, null, null);
  }

  /**
   * The camera that shows every coordinate inside the view less the padding: centred on the middle
   * of their projected box, at the largest zoom where the box fits (a single point keeps the zoom).
   */
  public CameraOptions cameraForCoordinates(List<Point> coordinates, EdgeInsets padding, Double bearing, Double pitch) {
    if (coordinates.isEmpty()) return new CameraOptions.Builder().build();
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    for (Point p : coordinates) {
      double x = projectX(p.longitude(), 0.0);
      double y = projectY(p.latitude(), 0.0);
      minX = Math.min(minX, x); maxX = Math.max(maxX, x);
      minY = Math.min(minY, y); maxY = Math.max(maxY, y);
    }
    EdgeInsets pad = padding != null ? padding : new EdgeInsets(0, 0, 0, 0);
    double availableWidth = Math.max(1.0, viewWidth() - pad.getLeft() - pad.getRight());
    double availableHeight = Math.max(1.0, viewHeight() - pad.getTop() - pad.getBottom());
    double zoom;
    double dx = maxX - minX, dy = maxY - minY;
    if (dx == 0.0 && dy == 0.0) {
      zoom = camera.getZoom();
    } else {
      double scale = Math.min(dx == 0.0 ? Double.MAX_VALUE : availableWidth / dx,
          dy == 0.0 ? Double.MAX_VALUE : availableHeight / dy);
      zoom = clamp(Math.log(scale) / Math.log(2.0), MIN_ZOOM, MAX_ZOOM);
    }
    Point center = Point.fromLngLat(unprojectX((minX + maxX) / 2.0, 0.0), unprojectY((minY + maxY) / 2.0, 0.0));
    CameraOptions.Builder builder = new CameraOptions.Builder().center(center).zoom(zoom);
    if (bearing != null) builder.bearing(bearing);
    if (pitch != null) builder.pitch(pitch);
    return builder.build();
  }

  public CameraOptions cameraForCoordinateBounds(CoordinateBounds bounds, EdgeInsets padding, Double bearing, Double pitch) {
    List<Point> corners = new ArrayList<>();
    corners.add(bounds.getSouthwest());
    corners.add(bounds.getNortheast());
    return cameraForCoordinates(corners, padding, bearing, pitch);
  }

  public CameraOptions cameraForCoordinateBounds(CoordinateBounds bounds, EdgeInsets padding) {
    return cameraForCoordinateBounds(bounds, padding, null, null);
  }

  public CameraOptions cameraForCoordinateBounds(CoordinateBounds bounds) {
    return cameraForCoordinateBounds(bounds, null, null, null);
  }

  /** The pixel of the view where the coordinate is drawn (bearing and pitch are not drawn). */
  public ScreenCoordinate pixelForCoordinate(Point coordinate) {
    double z = camera.getZoom();
    double cx = projectX(camera.getCenter().longitude(), z);
    double cy = projectY(camera.getCenter().latitude(), z);
    return new ScreenCoordinate(viewWidth() / 2.0 + projectX(coordinate.longitude(), z) - cx,
        viewHeight() / 2.0 + projectY(coordinate.latitude(), z) - cy);
  }

  /** The coordinate drawn at a pixel of the view. */
  public Point coordinateForPixel(ScreenCoordinate pixel) {
    double z = camera.getZoom();
    double x = projectX(camera.getCenter().longitude(), z) + pixel.getX() - viewWidth() / 2.0;
    double y = projectY(camera.getCenter().latitude(), z) + pixel.getY() - viewHeight() / 2.0;
    return Point.fromLngLat(unprojectX(x, z), unprojectY(y, z));
  }

  // ---- Web Mercator

  static double worldSize(double zoom) {
    return TILE_SIZE * Math.pow(2.0, zoom);
  }

  static double projectX(double longitude, double zoom) {
    return (longitude + 180.0) / 360.0 * worldSize(zoom);
  }

  static double projectY(double latitude, double zoom) {
    double lat = clamp(latitude, -85.05112878, 85.05112878);
    double sin = Math.sin(Math.toRadians(lat));
    return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
  }

  static double unprojectX(double x, double zoom) {
    return x / worldSize(zoom) * 360.0 - 180.0;
  }

  static double unprojectY(double y, double zoom) {
    double n = Math.PI - 2.0 * Math.PI * y / worldSize(zoom);
    return Math.toDegrees(Math.atan(Math.sinh(n)));
  }

  private double viewWidth() {
    return view.getWidth() > 0 ? view.getWidth() : TILE_SIZE;
  }

  private double viewHeight() {
    return view.getHeight() > 0 ? view.getHeight() : TILE_SIZE;
  }

  static double clamp(double value, double min, double max) {
    return Math.max(min, Math.min(max, value));
  }

  private static double normalizeBearing(double bearing) {
    double b = bearing % 360.0;
    return b < 0 ? b + 360.0 : b;
  }

  static void post(Runnable task) {
    Looper main = Looper.getMainLooper();
    if (main != null) new Handler(main).post(task);
    else task.run();
  }
}
