// Stand-in for Mapbox's com.mapbox.common.FlushOperationResultCallback (mapbox-common, not served
// here): the outcome of flushing buffered data.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public interface FlushOperationResultCallback {
  void run(Expected<String, None> result);
}
