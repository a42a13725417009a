/*
 * SdkAction that carries a PayDataContract reference, set once at construction.
 */
package payment.spay;

public final class PayDataState extends SdkAction {
    public final PayDataContract dataContract;

    public PayDataState(PayDataContract dataContract) {
        this.dataContract = dataContract;
    }
}
