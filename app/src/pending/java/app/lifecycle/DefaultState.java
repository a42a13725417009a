/*
 * Provides one shared AppState subclass instance, INSTANCE, with no members of its own.
 */
package app.lifecycle;

import app.state.AppState;

public final class DefaultState extends AppState {
    public static final DefaultState INSTANCE = new DefaultState();
}
