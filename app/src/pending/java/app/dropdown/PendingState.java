/*
 * Singleton result that is never terminal; every other answer comes from ResultBase.
 */
package app.dropdown;

public final class PendingState extends ResultBase {
    public static final PendingState INSTANCE = new PendingState();

    @Override
    public final boolean isTerminal() {
        return false;
    }
}
