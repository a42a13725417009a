/*
 * View state with no data, exposed as INSTANCE and compared by identity, since equals isn't
 * overridden.
 */
package app.billing;

public final class Closed extends ViewState {
    public static final Closed INSTANCE = new Closed();

}
