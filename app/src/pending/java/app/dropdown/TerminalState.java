/*
 * Singleton result that is always terminal; every other answer comes from ResultBase.
 */
package app.dropdown;

public final class TerminalState extends ResultBase {
    public static final TerminalState INSTANCE = new TerminalState();

    @Override
    public final boolean isTerminal() {
        return true;
    }
}
