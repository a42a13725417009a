/*
 * Event carrying a float radius; any value, NaN included, is stored as given.
 */
package app.generation.state;

public final class RadiusSize extends UiEvent {

    public final float radius;
    

    public RadiusSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadiusSize)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
        return Float.compare(this.radius, ((RadiusSize) obj).radius) == 0;
    }

    public final int hashCode() {
        // Float.hashCode follows the same rules, so hashes agree with equals.
        return Float.hashCode(this.radius);
    }

    public final String toString() {
        return "RadiusSize(radius=" + this.radius + ")";
    }
}
