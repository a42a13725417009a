/*
 * Event carrying one isOpened flag; instances compare and hash by that flag alone.
 */
package app.generation.state;

public final class PlaceAdditionInfoBottomSheetOpened extends UiEvent {

    public final boolean isOpened;



    public PlaceAdditionInfoBottomSheetOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceAdditionInfoBottomSheetOpened)) {
            return false;
        }
        // Two events with isOpened false are equal even when they were built separately.
        return this.isOpened == ((PlaceAdditionInfoBottomSheetOpened) obj).isOpened;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isOpened);
    }

    @Override
    public final String toString() {
        // A false flag prints as SetPlaceAdditionInfoBottomSheetOpened(isOpened=false).
        StringBuilder sb = new StringBuilder("SetPlaceAdditionInfoBottomSheetOpened(isOpened=");
        return sb.append(this.isOpened).append(")").toString();
    }
}
