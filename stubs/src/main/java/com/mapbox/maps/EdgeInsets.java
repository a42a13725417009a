// Stand-in for Mapbox's com.mapbox.maps.EdgeInsets (Mapbox Maps SDK, not served here): padding in
// pixels, in the order top, left, bottom, right.
package com.mapbox.maps;

public final class EdgeInsets {
  private final double top;
  private final double left;
  private final double bottom;
  private final double right;

  public EdgeInsets(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public double getTop() { return top; }
  public double getLeft() { return left; }
  public double getBottom() { return bottom; }
  public double getRight() { return right; }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EdgeInsets)) return false;
    EdgeInsets e = (EdgeInsets) o;
    return e.top == top && e.left == left && e.bottom == bottom && e.right == right;
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(top, left, bottom, right);
  }

  @Override
  public String toString() {
    return "[top: " + top + ", left: " + left + ", bottom: " + bottom + ", right: " + right + "]";
  }
}
