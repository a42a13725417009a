/*
 * PaymentMarker that carries one ApiRequest, fixed at construction, with no behavior.
 */
package app.payment2;

import app.paymentmodel.ApiRequest;

public final class ConfirmationHolder implements PaymentMarker {

    public final ApiRequest request;

    public ConfirmationHolder(ApiRequest request) {
        this.request = request;
    }
}
