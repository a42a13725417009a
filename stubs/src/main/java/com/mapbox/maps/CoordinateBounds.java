// Stand-in for Mapbox's com.mapbox.maps.CoordinateBounds (Mapbox Maps SDK, not served here): a
// rectangle of coordinates given by its south-west and north-east corners.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CoordinateBounds {
  private final Point southwest;
  private final Point northeast;
  private final boolean infiniteBounds;

  public CoordinateBounds(Point southwest, Point northeast) {
    this(southwest, northeast, false);
  }

  public CoordinateBounds(Point southwest, Point northeast, boolean infiniteBounds) {
    this.southwest = southwest;
    this.northeast = northeast;
    this.infiniteBounds = infiniteBounds;
  }

  public Point getSouthwest() { return southwest; }
  public Point getNortheast() { return northeast; }
  public boolean getInfiniteBounds() { return infiniteBounds; }

  public double west() { return southwest.longitude(); }
  public double south() { return southwest.latitude(); }
  public double east() { return northeast.longitude(); }
  public double north() { return northeast.latitude(); }

  public boolean contains(Point point) {
    if (infiniteBounds) return true;
    return point.latitude() >= Math.min(south(), north()) && point.latitude() <= Math.max(south(), north())
        && point.longitude() >= Math.min(west(), east()) && point.longitude() <= Math.max(west(), east());
  }

  @Override
  public String toString() {
    return "CoordinateBounds(southwest=" + southwest.toJson() + ", northeast=" + northeast.toJson() + ")";
  }
}
