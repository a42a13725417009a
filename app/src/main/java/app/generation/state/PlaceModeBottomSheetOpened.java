/*
 * Event carrying an isOpened flag; equality and hashing use that value.
 */
package app.generation.state;

public final class PlaceModeBottomSheetOpened extends UiEvent {

    public final boolean isOpened;

    public PlaceModeBottomSheetOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceModeBottomSheetOpened)) {
            return false;
        }
        // Only the flag is compared; because the class is final, instanceof matches exactly this
        // type.
        return this.isOpened == ((PlaceModeBottomSheetOpened) obj).isOpened;
    }

    public final int hashCode() {
        // Gives 1231 for true and 1237 for false, in step with equals.
        return Boolean.hashCode(this.isOpened);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetPlaceModeBottomSheetOpened(isOpened=");
        return sb.append(this.isOpened).append(")").toString();
    }
}
