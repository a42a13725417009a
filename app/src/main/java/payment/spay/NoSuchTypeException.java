/*
 * IllegalArgumentException with one shared INSTANCE whose message reports a value type that
 * EncryptedSharedPreferences storage cannot hold.
 */
package payment.spay;

public final class NoSuchTypeException extends IllegalArgumentException {
    public static final NoSuchTypeException INSTANCE =
            new NoSuchTypeException("There is no such type to store it in EncryptedSharedPreferences");

    public NoSuchTypeException(String msg) {
        super(msg);
    }


}
