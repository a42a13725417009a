// Stand-in for Mapbox's com.mapbox.common.BaseMapboxInitializer (mapbox-common, not served here):
// runs each SDK initializer class once per process, with the application context once one is known.
package com.mapbox.common;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class BaseMapboxInitializer {
  private static final Set<Class<?>> initialized = new HashSet<>();
  private static Context appContext;

  private BaseMapboxInitializer() {}

  /** Records the context that later init calls hand to the initializers. */
  public static synchronized void setContext(Context context) {
    appContext = context == null ? null : context.getApplicationContext();
  }

  public static synchronized boolean isInitialized(Class<?> initializer) {
    return initialized.contains(initializer);
  }

  /** Creates the initializer (an androidx.startup Initializer) once; without a context, only marks it. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static synchronized void init(Class<?> initializer) {
    if (!initialized.add(initializer) || appContext == null) return;
    if (!androidx.startup.Initializer.class.isAssignableFrom(initializer)) return;
    try {
      androidx.startup.Initializer instance =
          (androidx.startup.Initializer) initializer.getDeclaredConstructor().newInstance();
      for (Object dependency : instance.dependencies()) init((Class<?>) dependency);
      instance.create(appContext);
    } catch (ReflectiveOperationException e) {
      initialized.remove(initializer);
      throw new IllegalStateException("cannot initialize " + initializer.getName(), e);
    }
  }
}
