/*
 * Defines an IllegalStateException whose shared Instance carries the message "Merchant Data is
 * null"; the constructor accepts any message.
 */
package payment.spay;

public final class MerchantDataMissingException extends IllegalStateException {
    public static final MerchantDataMissingException Instance = new MerchantDataMissingException("Merchant Data is null");
    public MerchantDataMissingException(String string) {
        super(string);
    }
}
