package app.billing;

/**
 * A view state with message text and a flag for the extended form.
 */
public final class Message2 extends ViewState {
    public final String текст;
    public final boolean showExtendedMessage;

    public Message2(String text, boolean showExtendedMessage) {
        this.текст = text;
        this.showExtendedMessage = showExtendedMessage;
    }

}
