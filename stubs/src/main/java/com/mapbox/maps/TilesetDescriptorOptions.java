// Stand-in for Mapbox's com.mapbox.maps.TilesetDescriptorOptions (Mapbox Maps SDK, not served
// here): the style and zoom range of a tileset to store offline.
package com.mapbox.maps;

public final class TilesetDescriptorOptions {
  public final String styleURI;
  public final float pixelRatio;
  public final byte minZoom;
  public final byte maxZoom;

  TilesetDescriptorOptions(Builder b) {
    this.styleURI = b.styleURI;
    this.pixelRatio = b.pixelRatio;
    this.minZoom = b.minZoom;
    this.maxZoom = b.maxZoom;
  }

  public static final class Builder {
    String styleURI;
    float pixelRatio = 1f;
    byte minZoom = 0;
    byte maxZoom = 16;

    public Builder styleURI(String styleURI) { this.styleURI = styleURI; return this; }
    public Builder pixelRatio(float pixelRatio) { this.pixelRatio = pixelRatio; return this; }
    public Builder minZoom(byte minZoom) { this.minZoom = minZoom; return this; }
    public Builder maxZoom(byte maxZoom) { this.maxZoom = maxZoom; return this; }

    public TilesetDescriptorOptions build() {
      if (styleURI == null) throw new IllegalArgumentException("styleURI is required");
      if (minZoom > maxZoom) throw new IllegalArgumentException("minZoom is above maxZoom");
      return new TilesetDescriptorOptions(this);
    }
  }
}
