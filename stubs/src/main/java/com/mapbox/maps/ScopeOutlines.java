// Stand-in for the Compose helper that the minifier moved into com.mapbox.maps (ScopeOutlines in the
// app's code; not served here): remembers a composition's coroutine scope in the composer, and
// cancels it when the composition forgets it.
package com.mapbox.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberObserver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeOutlines {
  private ScopeOutlines() {}

  public static Holder rememberScope(CoroutineScope scope, Composer composer) {
    Holder holder = new Holder(scope);
    composer.updateRememberedValue(holder);
    return holder;
  }

  public static final class Holder implements RememberObserver {
    private final CoroutineScope coroutineScope;

    Holder(CoroutineScope coroutineScope) {
      this.coroutineScope = coroutineScope;
    }

    public CoroutineScope getCoroutineScope() {
      return coroutineScope;
    }

    @Override public void onRemembered() {}

    @Override public void onForgotten() {
      CoroutineScopeKt.cancel(coroutineScope, null);
    }

    @Override public void onAbandoned() {
      CoroutineScopeKt.cancel(coroutineScope, null);
    }
  }
}
