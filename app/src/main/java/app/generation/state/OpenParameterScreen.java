/*
 * Event with no data; every instance equals every other instance.
 */
package app.generation.state;

public final class OpenParameterScreen extends UiEvent {

    public static final OpenParameterScreen INSTANCE = new OpenParameterScreen();

    /**
     * Uses instanceof rather than identity, because the default constructor can still create
     * instances other than INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenParameterScreen)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Returns a constant, so all instances, being equal, share one hash.
        return 202252351;
    }

    public final String toString() {
        return "OpenParameterScreen";
    }
}
