// Stand-in for Mapbox's com.mapbox.bindgen.DataRef (mapbox-base, not served here): a reference to
// a byte buffer handed between the app and the SDK.
package com.mapbox.bindgen;

import java.nio.ByteBuffer;

public final class DataRef {
  private final ByteBuffer buffer;

  public DataRef(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  public ByteBuffer getBuffer() {
    return buffer;
  }
}
