/*
 * View state with no data; INSTANCE is shared and compared by identity, since equals isn't
 * overridden.
 */
package app.billing;

public final class Idle extends ViewState {
    public static final Idle INSTANCE = new Idle();

}
