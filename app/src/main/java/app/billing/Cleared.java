/*
 * View state with no data, shared as INSTANCE; equals isn't overridden, so comparison is by
 * identity.
 */
package app.billing;

public final class Cleared extends ViewState {
    public static final Cleared INSTANCE = new Cleared();

}
