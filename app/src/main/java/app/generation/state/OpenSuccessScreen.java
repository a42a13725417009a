/*
 * Event carrying an isOpenSuccessScreen flag and compared by value.
 */
package app.generation.state;

public final class OpenSuccessScreen extends UiEvent {

    public final boolean isOpenSuccessScreen;

    public OpenSuccessScreen(boolean isOpenSuccessScreen) {
        this.isOpenSuccessScreen = isOpenSuccessScreen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenSuccessScreen)) {
            return false;
        }
        // Equal exactly when both flags match; because the class is final, the instanceof test
        // admits no subclass.
        return this.isOpenSuccessScreen == ((OpenSuccessScreen) obj).isOpenSuccessScreen;
    }

    public final int hashCode() {
        // Boolean.hashCode keeps the hash consistent with equals: 1231 for true, 1237 for false.
        return Boolean.hashCode(this.isOpenSuccessScreen);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OpenSuccessScreen(isOpenSuccessScreen=");
        return sb.append(this.isOpenSuccessScreen).append(")").toString();
    }
}
