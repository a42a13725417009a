// Stand-in for Mapbox's com.mapbox.common.TileStore (mapbox-common, not served here): the offline
// tile store at a path. Tiles come from Mapbox's service, which can't be had: the store keeps its
// options in memory, and a region load is answered with an error saying
// that no tile service is here (no region is stored, so nothing is falsely reported as offline).
package com.mapbox.common;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.Map;

public final class TileStore {
  private static final Map<String, TileStore> STORES = new HashMap<>();

  private final String path;
  private final Map<String, Value> options = new HashMap<>();

  private TileStore(String path) {
    this.path = path;
  }

  /** One store per path, as the SDK shares a store between its users. */
  public static synchronized TileStore create(String path) {
    TileStore store = STORES.get(path);
    if (store == null) {
      store = new TileStore(path);
      STORES.put(path, store);
    }
    return store;
  }

  public static TileStore create() {
    return create("");
  }

  public String getPath() {
    return path;
  }

  public synchronized void setOption(String key, Value value) {
    options.put(key, value);
  }

  public synchronized void setOption(String key, TileDataDomain domain, Value value) {
    options.put(domain.name() + "/" + key, value);
  }

  public synchronized Value getOption(String key, TileDataDomain domain) {
    Value value = options.get(domain.name() + "/" + key);
    return value != null ? value : options.get(key);
  }

  public Cancelable loadTileRegion(String id, TileRegionLoadOptions options,
      TileRegionLoadProgressCallback onProgress, TileRegionCallback onFinished) {
    final boolean[] cancelled = {false};
    Runnable answer = () -> {
      if (cancelled[0]) return;
      if (onProgress != null) onProgress.run(new TileRegionLoadProgress(0, 0, 0));
      Expected<TileRegionError, TileRegion> result = ExpectedFactory.createError(
          new TileRegionError("tile region " + id + ": no Mapbox tile service here"));
      onFinished.run(result);
    };
    post(answer);
    return () -> cancelled[0] = true;
  }

  public Cancelable loadTileRegion(String id, TileRegionLoadOptions options, TileRegionCallback onFinished) {
    return loadTileRegion(id, options, null, onFinished);
  }

  /** No region is ever stored (every load is refused), so there is none to remove. */
  public void removeTileRegion(String id) {
  }

  private static void post(Runnable task) {
    Looper main = Looper.getMainLooper();
    if (main != null) new Handler(main).post(task); else task.run();
  }
}
