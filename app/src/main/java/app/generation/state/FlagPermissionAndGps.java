/*
 * Event carrying one hasPermissionAndGps flag, compared by value.
 */
package app.generation.state;

public final class FlagPermissionAndGps extends UiEvent {
    public final boolean hasPermissionAndGps;

    public FlagPermissionAndGps(boolean hasPermissionAndGps) {
        this.hasPermissionAndGps = hasPermissionAndGps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagPermissionAndGps)) {
            return false;
        }
        // Any two instances holding the same flag are equal, whatever their identity.
        return this.hasPermissionAndGps == ((FlagPermissionAndGps) obj).hasPermissionAndGps;
    }

    public final int hashCode() {
        // Gives 1231 for true and 1237 for false, so equal events hash alike.
        return Boolean.hashCode(this.hasPermissionAndGps);
    }

    @Override
    public final String toString() {
        // A true flag prints as SetFlagPermissionAndGPS(hasPermissionAndGPS=true).
        StringBuilder sb = new StringBuilder("SetFlagPermissionAndGPS(hasPermissionAndGPS=");
        return sb.append(this.hasPermissionAndGps).append(")").toString();
    }
}
