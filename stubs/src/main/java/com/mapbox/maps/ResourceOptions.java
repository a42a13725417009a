// Stand-in for Mapbox's com.mapbox.maps.ResourceOptions (Mapbox Maps SDK, not served here): the
// access token, data path and tile store a map or offline manager uses.
package com.mapbox.maps;

import com.mapbox.common.TileStore;

public final class ResourceOptions {
  private final String accessToken;
  private final String dataPath;
  private final TileStore tileStore;

  ResourceOptions(Builder b) {
    this.accessToken = b.accessToken;
    this.dataPath = b.dataPath;
    this.tileStore = b.tileStore;
  }

  public String getAccessToken() { return accessToken; }
  public String getDataPath() { return dataPath; }
  public TileStore getTileStore() { return tileStore; }

  public static final class Builder {
    private String accessToken = "";
    private String dataPath;
    private TileStore tileStore;

    public Builder accessToken(String accessToken) { this.accessToken = accessToken; return this; }
    public Builder dataPath(String dataPath) { this.dataPath = dataPath; return this; }
    public Builder tileStore(TileStore tileStore) { this.tileStore = tileStore; return this; }

    public ResourceOptions build() {
      return new ResourceOptions(this);
    }
  }
}
