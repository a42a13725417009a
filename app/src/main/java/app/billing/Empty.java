/*
 * View state with no data; INSTANCE is the shared value and equality is by identity.
 */
package app.billing;

public final class Empty extends ViewState {
    public static final Empty INSTANCE = new Empty();

}
