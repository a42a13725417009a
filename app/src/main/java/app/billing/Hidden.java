/*
 * View state with no data, held in INSTANCE; with no equals override, comparison is by identity.
 */
package app.billing;

public final class Hidden extends ViewState {
    public static final Hidden INSTANCE = new Hidden();

}
