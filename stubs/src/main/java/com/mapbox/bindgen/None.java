// Stand-in for Mapbox's com.mapbox.bindgen.None (mapbox-base, not served here): the empty value.
package com.mapbox.bindgen;

public final class None {
  private None() {}

  @Override
  public String toString() {
    return "None";
  }
}
