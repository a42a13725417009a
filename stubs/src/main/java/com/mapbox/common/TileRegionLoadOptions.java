// Stand-in for Mapbox's com.mapbox.common.TileRegionLoadOptions (mapbox-common, not served here):
// what area and tilesets a tile region holds, and how it may be downloaded.
package com.mapbox.common;

import com.mapbox.geojson.Geometry;

import java.util.Collections;
import java.util.List;

public final class TileRegionLoadOptions {
  public final Geometry geometry;
  public final List<?> descriptors;
  public final boolean acceptExpired;
  public final NetworkRestriction networkRestriction;

  TileRegionLoadOptions(Builder b) {
    this.geometry = b.geometry;
    this.descriptors = b.descriptors;
    this.acceptExpired = b.acceptExpired;
    this.networkRestriction = b.networkRestriction;
  }

  public static final class Builder {
    Geometry geometry;
    List<?> descriptors = Collections.emptyList();
    boolean acceptExpired;
    NetworkRestriction networkRestriction = NetworkRestriction.NONE;

    public Builder geometry(Geometry geometry) { this.geometry = geometry; return this; }
    public Builder descriptors(List<?> descriptors) { this.descriptors = descriptors; return this; }
    public Builder acceptExpired(boolean acceptExpired) { this.acceptExpired = acceptExpired; return this; }
    public Builder networkRestriction(NetworkRestriction restriction) { this.networkRestriction = restriction; return this; }

    public TileRegionLoadOptions build() {
      return new TileRegionLoadOptions(this);
    }
  }
}
