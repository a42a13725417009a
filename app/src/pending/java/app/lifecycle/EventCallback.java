/*
 * Declares a single-method callback that receives an AppState.
 */
package app.lifecycle;

import app.state.AppState;

public interface EventCallback {
    void onEvent(AppState state);
}
