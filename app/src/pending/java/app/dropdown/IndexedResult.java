/*
 * Result source carrying an index and a values array; snapshot packs both into a ResultSnapshot
 * through the getters, so subclass overrides of getIndex or getValues are what gets captured.
 */
package app.dropdown;

public abstract class IndexedResult implements ResultSource {
    public final int index;
    public final Object[] values;

    public IndexedResult(int index, Object[] values) {
        this.index = index;
        this.values = values;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public boolean isTerminal() {
        return false;
    }

    public Object[] getValues() {
        return this.values;
    }

    @Override
    public final ResultSnapshot snapshot() {
        return new ResultSnapshot(getIndex(), getValues());
    }

    @Override
    public final boolean isValid() {
        return false;
    }
}
