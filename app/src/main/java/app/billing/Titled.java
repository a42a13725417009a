/*
 * View state holding one title string, set once by the constructor.
 */
package app.billing;

public final class Titled extends ViewState {
    public final String title;

    public Titled(String title) {
        this.title = title;
    }

}
