/*
 * Wraps a DependencyGraph for ValueProvider. provide returns the same instance on every call.
 */
package app.device.probe;

public final class ValueHolder implements ValueProvider {
    public final DependencyGraph value;

    public ValueHolder(DependencyGraph value) {
        this.value = value;
    }

    @Override
    public final Object provide() {
        return value;
    }
}
