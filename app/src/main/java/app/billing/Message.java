/*
 * View state that pairs a text string, kept in текст, with a showExtendedMessage flag; both are
 * set once by the constructor.
 */
package app.billing;

public final class Message extends ViewState {
    public final String текст;
    public final boolean showExtendedMessage;

    public Message(String text, boolean showExtendedMessage) {
        this.текст = text;
        this.showExtendedMessage = showExtendedMessage;
    }

}
