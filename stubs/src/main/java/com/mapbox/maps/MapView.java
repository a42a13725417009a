// Stand-in for Mapbox's com.mapbox.maps.MapView (Mapbox Maps SDK, not served here). Map tiles need
// Mapbox's renderer and service, which can't be had: this is a plain view on a flat background that
// keeps the map's camera, style and annotations as state and draws the annotations (and the user's
// position) where the camera puts them. A tap goes to the annotation under it, else to the map click
// listeners; a drag moves a draggable annotation, else pans the camera when scrolling is enabled.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class MapView extends FrameLayout {
  private final MapboxMap mapboxMap;
  private final Map<String, Object> plugins = new HashMap<>();
  private final List<Layer> layers = new ArrayList<>();
  private boolean started;
  private boolean destroyed;

  private float downX, downY, lastX, lastY;
  private boolean moved;
  private Layer dragging;

  public MapView(Context context) {
    this(context, (AttributeSet) null);
  }

  /** The options (the access token, the style's resources) would only reach Mapbox's renderer, which isn't here. */
  public MapView(Context context, MapInitOptions mapInitOptions) {
    this(context, (AttributeSet) null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mapboxMap = new MapboxMap(this);
    setWillNotDraw(false);
    setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE0));
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  // ---- lifecycle

  public void onStart() {
    started = true;
  }

  public void onStop() {
    started = false;
  }

  public void onLowMemory() {
  }

  public void onDestroy() {
    destroyed = true;
    layers.clear();
  }

  public boolean isStarted() {
    return started;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  // ---- plugins and layers (used by the plugin stand-ins)

  @SuppressWarnings("unchecked")
  public <T> T plugin(String id, Supplier<T> factory) {
    Object plugin = plugins.get(id);
    if (plugin == null) {
      plugin = factory.get();
      plugins.put(id, plugin);
    }
    return (T) plugin;
  }

  /** Something drawn over the map: annotations of one manager, the user's position. */
  public interface Layer {
    void draw(Canvas canvas, MapboxMap map);

    /** True when the tap at (x, y) was taken. */
    boolean onTap(float x, float y, MapboxMap map);

    /** True when a drag starting at (x, y) moves something of this layer. */
    boolean onDragStart(float x, float y, MapboxMap map);

    void onDrag(float x, float y, MapboxMap map);

    void onDragEnd(MapboxMap map);
  }

  public void addLayer(Layer layer) {
    layers.add(layer);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Layer layer : new ArrayList<>(layers)) layer.draw(canvas, mapboxMap);
  }

  // ---- snapshot

  public interface OnSnapshotReady {
    void onSnapshotReady(Bitmap bitmap);
  }

  /** Draws the view as it is now into a bitmap (null while it has no size). */
  public void snapshot(OnSnapshotReady listener) {
    if (getWidth() <= 0 || getHeight() <= 0) {
      listener.onSnapshotReady(null);
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    draw(new Canvas(bitmap));
    listener.onSnapshotReady(bitmap);
  }

  public Bitmap snapshot() {
    final Bitmap[] result = new Bitmap[1];
    snapshot(bitmap -> result[0] = bitmap);
    return result[0];
  }

  // ---- touch

  private GesturesPlugin gestures() {
    return plugin("gestures", () -> new GesturesPlugin(this));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX(), y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = x;
        downY = lastY = y;
        moved = false;
        dragging = null;
        return true;
      case MotionEvent.ACTION_MOVE: {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (!moved && Math.hypot(x - downX, y - downY) > slop) {
          moved = true;
          for (int i = layers.size() - 1; i >= 0 && dragging == null; i--) {
            if (layers.get(i).onDragStart(downX, downY, mapboxMap)) dragging = layers.get(i);
          }
        }
        if (moved) {
          if (dragging != null) {
            dragging.onDrag(x, y, mapboxMap);
          } else if (gestures().getScrollEnabled()) {
            CameraState camera = mapboxMap.getCameraState();
            ScreenCoordinate centre = new ScreenCoordinate(getWidth() / 2.0 - (x - lastX), getHeight() / 2.0 - (y - lastY));
            Point newCenter = mapboxMap.coordinateForPixel(centre);
            mapboxMap.setCamera(new CameraOptions.Builder().center(newCenter).zoom(camera.getZoom()).build());
          }
          lastX = x;
          lastY = y;
        }
        return true;
      }
      case MotionEvent.ACTION_UP:
        if (dragging != null) {
          dragging.onDragEnd(mapboxMap);
          dragging = null;
        } else if (!moved) {
          performClick();
          tap(x, y);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (dragging != null) dragging.onDragEnd(mapboxMap);
        dragging = null;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  /** A tap at (x, y): the topmost layer that takes it, else the map click listeners. */
  public void tap(float x, float y) {
    for (int i = layers.size() - 1; i >= 0; i--) {
      if (layers.get(i).onTap(x, y, mapboxMap)) return;
    }
    Point point = mapboxMap.coordinateForPixel(new ScreenCoordinate(x, y));
    for (OnMapClickListener listener : new ArrayList<>(mapboxMap.mapClickListeners)) {
      if (listener.onMapClick(point)) return;
    }
  }
}
