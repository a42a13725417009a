/*
 * Imperial and metric unit systems, each exposing a lower-case string value through getValue.
 */
package units;

public enum UnitSystem {
    IMPERIAL("imperial"),
    METRIC("metric");

    private final String value;

    private UnitSystem(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
