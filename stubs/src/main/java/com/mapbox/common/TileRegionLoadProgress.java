// Stand-in for Mapbox's com.mapbox.common.TileRegionLoadProgress (mapbox-common, not served here):
// how far a tile region download has got.
package com.mapbox.common;

public final class TileRegionLoadProgress {
  private final long completedResourceCount;
  private final long completedResourceSize;
  private final long requiredResourceCount;

  public TileRegionLoadProgress(long completedResourceCount, long completedResourceSize, long requiredResourceCount) {
    this.completedResourceCount = completedResourceCount;
    this.completedResourceSize = completedResourceSize;
    this.requiredResourceCount = requiredResourceCount;
  }

  public long getCompletedResourceCount() { return completedResourceCount; }
  public long getCompletedResourceSize() { return completedResourceSize; }
  public long getRequiredResourceCount() { return requiredResourceCount; }
}
