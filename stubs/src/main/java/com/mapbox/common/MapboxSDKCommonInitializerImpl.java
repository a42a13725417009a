// Stand-in for Mapbox's com.mapbox.common.MapboxSDKCommonInitializerImpl (mapbox-common, not
// served here): the androidx.startup initializer of the common SDK; it hands the context on.
package com.mapbox.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class MapboxSDKCommonInitializerImpl implements Initializer<Context> {
  @Override
  public Context create(Context context) {
    BaseMapboxInitializer.setContext(context);
    return context.getApplicationContext();
  }

  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return Collections.emptyList();
  }
}
