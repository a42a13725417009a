// Stand-in for Mapbox's com.mapbox.maps.StylePack (Mapbox Maps SDK, not served here): a style pack
// stored for offline use, and how much of it is stored.
package com.mapbox.maps;

public final class StylePack {
  private final String styleURI;
  private final long completedResourceCount;
  private final long completedResourceSize;

  public StylePack(String styleURI, long completedResourceCount, long completedResourceSize) {
    this.styleURI = styleURI;
    this.completedResourceCount = completedResourceCount;
    this.completedResourceSize = completedResourceSize;
  }

  public String getStyleURI() { return styleURI; }
  public long getCompletedResourceCount() { return completedResourceCount; }
  public long getCompletedResourceSize() { return completedResourceSize; }
}
