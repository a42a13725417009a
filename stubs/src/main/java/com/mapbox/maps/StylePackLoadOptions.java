// Stand-in for Mapbox's com.mapbox.maps.StylePackLoadOptions (Mapbox Maps SDK, not served here):
// how a style pack is downloaded.
package com.mapbox.maps;

public final class StylePackLoadOptions {
  public final GlyphsRasterizationMode glyphsRasterizationMode;
  public final boolean acceptExpired;

  StylePackLoadOptions(Builder b) {
    this.glyphsRasterizationMode = b.glyphsRasterizationMode;
    this.acceptExpired = b.acceptExpired;
  }

  public static final class Builder {
    GlyphsRasterizationMode glyphsRasterizationMode = GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY;
    boolean acceptExpired;

    public Builder glyphsRasterizationMode(GlyphsRasterizationMode mode) { this.glyphsRasterizationMode = mode; return this; }
    public Builder acceptExpired(boolean acceptExpired) { this.acceptExpired = acceptExpired; return this; }

    public StylePackLoadOptions build() {
      return new StylePackLoadOptions(this);
    }
  }
}
