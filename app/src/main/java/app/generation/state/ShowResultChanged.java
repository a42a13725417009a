/*
 * Event carrying a showResult flag and compared by value.
 */
package app.generation.state;

public final class ShowResultChanged extends UiEvent {

    public final boolean showResult;

    public ShowResultChanged(boolean showResult) {
        this.showResult = showResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowResultChanged)) {
            return false;
        }
        // Equal when the flags match, so two ShowResultChanged(true) events are interchangeable as
        // map keys.
        return this.showResult == ((ShowResultChanged) obj).showResult;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showResult);
    }

    @Override
    public final String toString() {
        // A true flag prints as ChangeShowResult(showResult=true).
        StringBuilder sb = new StringBuilder("ChangeShowResult(showResult=");
        return sb.append(this.showResult).append(")").toString();
    }
}
