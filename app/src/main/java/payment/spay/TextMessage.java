/*
 * A ValueHolder carrying a string that is passed to the parent constructor and also kept in text.
 */
package payment.spay;

public final class TextMessage extends ValueHolder {
    public final String text;

    public TextMessage(String text) {
        super(text);
        this.text = text;
    }
}
