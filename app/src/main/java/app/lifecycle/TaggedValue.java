/*
 * Pairs any object with an int tag in two final fields; the constructor takes the value first.
 */
package app.lifecycle;

public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }
}
