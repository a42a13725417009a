/*
 * Event carrying a float progress, compared through Float; no range is enforced.
 */
package app.generation.state;

public final class PlayerProgressUpdate extends UiEvent {

    public final float progress;

    public PlayerProgressUpdate(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerProgressUpdate)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and tells 0.0f apart from -0.0f, which == does not.
        return Float.compare(this.progress, ((PlayerProgressUpdate) obj).progress) == 0;
    }

    public final int hashCode() {
        // Float.hashCode works from the same bits, so it agrees with equals in those cases.
        return Float.hashCode(this.progress);
    }

    public final String toString() {
        return "UpdatePlayerProgress(progress=" + this.progress + ")";
    }
}
