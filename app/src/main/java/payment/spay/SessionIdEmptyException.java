/*
 * IllegalArgumentException subtype with a shared preset instance reporting empty session data,
 * whose stack trace is recorded when it is created.
 */
package payment.spay;

public final class SessionIdEmptyException extends IllegalArgumentException {
    public static final SessionIdEmptyException EMPTY = new SessionIdEmptyException("SessionId data is empty");

    public SessionIdEmptyException(String str) {
        super(str);
    }
}
