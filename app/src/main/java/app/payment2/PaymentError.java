/*
 * Base for payment failures as Throwables, each supplying a string code through getCode.
 */
package app.payment2;

public abstract class PaymentError extends Throwable {

    public abstract String getCode();
}
