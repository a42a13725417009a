// Stand-in for Mapbox's com.mapbox.common.TileRegion (mapbox-common, not served here): an offline
// tile region and how much of it is stored.
package com.mapbox.common;

public final class TileRegion {
  private final String id;
  private final long requiredResourceCount;
  private final long completedResourceCount;
  private final long completedResourceSize;

  public TileRegion(String id, long requiredResourceCount, long completedResourceCount, long completedResourceSize) {
    this.id = id;
    this.requiredResourceCount = requiredResourceCount;
    this.completedResourceCount = completedResourceCount;
    this.completedResourceSize = completedResourceSize;
  }

  public String getId() { return id; }
  public long getRequiredResourceCount() { return requiredResourceCount; }
  public long getCompletedResourceCount() { return completedResourceCount; }
  public long getCompletedResourceSize() { return completedResourceSize; }
}
