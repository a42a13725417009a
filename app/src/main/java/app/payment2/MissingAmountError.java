/*
 * Singleton payment error whose code and message are fixed strings; getMessage overrides
 * Throwable's, so the text comes from MESSAGE.
 */
package app.payment2;

public final class MissingAmountError extends PaymentError {

    /**
     * One shared instance is reused rather than creating new throwables.
     */
    public static final MissingAmountError INSTANCE = new MissingAmountError();
    public static final String CODE;
    public static final String MESSAGE;

    static {
        CODE = "missingAmountOrCurrency";
        MESSAGE = "PaymentIntent must contain amount and currency.";
    }

    @Override
    public final String getCode() {
        return MissingAmountError.CODE;
    }

    @Override
    public final String getMessage() {
        return MissingAmountError.MESSAGE;
    }
}
