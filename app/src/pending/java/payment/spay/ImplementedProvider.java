/*
 * OtpListener that only keeps a reference to its OtpController.
 */
package payment.spay;

public final class ImplementedProvider implements OtpListener {
    public final OtpController controller;

    public ImplementedProvider(OtpController controller) {
        this.controller = controller;
    }
}
