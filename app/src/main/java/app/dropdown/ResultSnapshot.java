/*
 * Immutable pair of an index and a values array; the array reference is kept as passed.
 */
package app.dropdown;

public final class ResultSnapshot {
    public final int index;
    public final Object[] values;

    public ResultSnapshot(int index, Object[] values) {
        this.index = index;
        this.values = values;
    }
}
