/*
 * IllegalStateException for a required response field that is null. The message ends with the
 * response name, and the name is also kept in its own field.
 */
package payment.spay;

public final class ResponseFieldNullException extends IllegalStateException {
    public final String responseName;

    public ResponseFieldNullException(String responseName) {
        super("Required field is null at the response ".concat(responseName));
        this.responseName = responseName;
    }
}
