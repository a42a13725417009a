/*
 * View state with no data, shared as INSTANCE; with no equals override, equality is by identity.
 */
package app.billing;

public final class Opened extends ViewState {
    public static final Opened INSTANCE = new Opened();

}
