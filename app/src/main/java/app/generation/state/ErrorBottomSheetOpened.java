/*
 * Event carrying two flags, isOpened and fromParameters, and compared by the value of both.
 */
package app.generation.state;

public final class ErrorBottomSheetOpened extends UiEvent {

    public final boolean isOpened;
    public final boolean fromParameters;

    public ErrorBottomSheetOpened(boolean isOpened, boolean fromParameters) {
        this.isOpened = isOpened;
        this.fromParameters = fromParameters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorBottomSheetOpened)) {
            return false;
        }
        ErrorBottomSheetOpened errorBottomSheetOpened = (ErrorBottomSheetOpened) obj;
        // Both flags must match, so (true, false) and (false, true) are different events.
        if (this.isOpened != errorBottomSheetOpened.isOpened) {
            return false;
        }
        return this.fromParameters == errorBottomSheetOpened.fromParameters;
    }

    public final int hashCode() {
        // Computed as 31 * hash(isOpened) + hash(fromParameters); for (true, false) that is 31 *
        // 1231 + 1237 = 39398.
        return Boolean.hashCode(this.fromParameters) + (Boolean.hashCode(this.isOpened) * 31);
    }

    /**
     * Prints, for example, SetErrorBottomSheetOpened(isOpened=true, fromParameters=false).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetErrorBottomSheetOpened(isOpened=");
        sb.append(this.isOpened);
        sb.append(", fromParameters=");
        return sb.append(this.fromParameters).append(")").toString();
    }
}
