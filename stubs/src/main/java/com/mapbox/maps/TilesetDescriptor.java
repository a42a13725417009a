// Stand-in for Mapbox's com.mapbox.maps.TilesetDescriptor (Mapbox Maps SDK, not served here): a
// tileset to store offline, made by the OfflineManager.
package com.mapbox.maps;

public final class TilesetDescriptor {
  private final TilesetDescriptorOptions options;

  TilesetDescriptor(TilesetDescriptorOptions options) {
    this.options = options;
  }

  public TilesetDescriptorOptions getOptions() {
    return options;
  }
}
