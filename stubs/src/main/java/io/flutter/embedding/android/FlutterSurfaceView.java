// Stand-in for Flutter's FlutterSurfaceView (io.flutter.embedding.android, not served here). The
// Flutter engine is a host program and is not rebuilt: this is the plain SurfaceView that the app's
// screenshot code looks for; no Flutter content is drawn in it.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
  public FlutterSurfaceView(Context context) {
    super(context);
  }

  public FlutterSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
