/*
 * Event with no fields: every instance equals every other and prints isOpened=false.
 */
package app.generation.state;

public final class PlacesErrorBottomSheetOpened extends UiEvent {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacesErrorBottomSheetOpened)) {
            return false;
        }
        ((PlacesErrorBottomSheetOpened) obj).getClass();
        return true;
    }

    public final int hashCode() {
        // Always 1237, the hash of false, so all instances hash alike, as equals requires.
        return Boolean.hashCode(false);
    }

    public final String toString() {
        return "SetPlacesErrorBottomSheetOpened(isOpened=false)";
    }
}
