// Stand-in for Mapbox's com.mapbox.bindgen.Value (mapbox-base, not served here): a boxed setting
// value (string, number, boolean, list or map).
package com.mapbox.bindgen;

import java.util.Objects;

public final class Value {
  private final Object contents;

  public Value(String value) { this.contents = value; }
  public Value(long value) { this.contents = value; }
  public Value(double value) { this.contents = value; }
  public Value(boolean value) { this.contents = value; }
  public Value(java.util.List<Value> value) { this.contents = value; }
  public Value(java.util.HashMap<String, Value> value) { this.contents = value; }

  public Object getContents() {
    return contents;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Value && Objects.equals(((Value) other).contents, contents);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(contents);
  }

  @Override
  public String toString() {
    return String.valueOf(contents);
  }
}
