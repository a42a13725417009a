/*
 * View state with no data; INSTANCE is the shared value, compared by identity because equals isn't
 * overridden.
 */
package app.billing;

public final class Paused extends ViewState {
    public static final Paused INSTANCE = new Paused();

}
