/*
 * Abstract PayCommand with no members of its own; subclasses add any state.
 */
package payment.spay;

public abstract class MerchantStateBase implements PayCommand {
}
