/*
 * Base for results without data: they never accept input, cannot retry, have no snapshot and
 * always count as valid, leaving only isTerminal to subclasses.
 */
package app.dropdown;

public abstract class ResultBase implements ResultSource {
    @Override
    public final boolean acceptsInput(boolean flag) {
        return false;
    }

    @Override
    public final boolean canRetry() {
        return false;
    }

    @Override
    public final ResultSnapshot snapshot() {
        // Callers must handle null here, since no result of this kind carries a snapshot.
        return null;
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
