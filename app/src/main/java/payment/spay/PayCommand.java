package payment.spay;

/**
 * A command on the SDK's feature and settings state (merchant and user flags, values the settings
 * store keeps); the pending handlers take it in their execute(PayCommand).
 */
public interface PayCommand {
}
