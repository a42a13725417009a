// Stand-in for Mapbox's com.mapbox.maps.OfflineManager (Mapbox Maps SDK, not served here). Style
// packs come from Mapbox's service, which can't be had: the manager keeps the packs it holds in
// memory (none is ever downloaded), and a style pack load is answered with an error saying so.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.Cancelable;

import java.util.HashMap;
import java.util.Map;

public final class OfflineManager {
  private static final Map<String, StylePack> PACKS = new HashMap<>();

  private final ResourceOptions resourceOptions;

  public OfflineManager(ResourceOptions resourceOptions) {
    this.resourceOptions = resourceOptions;
  }

  public ResourceOptions getResourceOptions() {
    return resourceOptions;
  }

  public TilesetDescriptor createTilesetDescriptor(TilesetDescriptorOptions options) {
    return new TilesetDescriptor(options);
  }

  public Cancelable loadStylePack(String styleURI, StylePackLoadOptions options,
      StylePackLoadProgressCallback onProgress, StylePackCallback onFinished) {
    final boolean[] cancelled = {false};
    MapboxMap.post(() -> {
      if (cancelled[0]) return;
      if (onProgress != null) onProgress.run(0, 0);
      Expected<StylePackError, StylePack> result =
          ExpectedFactory.createError(new StylePackError("style pack " + styleURI + ": no Mapbox style service here"));
      onFinished.run(result);
    });
    return () -> cancelled[0] = true;
  }

  public Cancelable loadStylePack(String styleURI, StylePackLoadOptions options, StylePackCallback onFinished) {
    return loadStylePack(styleURI, options, null, onFinished);
  }

  public void getStylePack(String styleURI, StylePackCallback callback) {
    StylePack pack;
    synchronized (PACKS) {
      pack = PACKS.get(styleURI);
    }
    callback.run(pack != null ? ExpectedFactory.<StylePackError, StylePack>createValue(pack)
        : ExpectedFactory.<StylePackError, StylePack>createError(new StylePackError("no style pack " + styleURI)));
  }

  public void removeStylePack(String styleURI) {
    synchronized (PACKS) {
      PACKS.remove(styleURI);
    }
  }
}
