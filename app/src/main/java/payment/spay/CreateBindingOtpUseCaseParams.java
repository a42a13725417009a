/*
 * Immutable value that pairs a binding OTP request body with a flag telling whether the call came
 * from the OTP view. Equality compares only those two fields. The hash and the text form also mix
 * in a fixed timer value of 45000, which no field stores, so every instance carries the same
 * timer.
 */
package payment.spay;

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;

public final class CreateBindingOtpUseCaseParams {
    public final boolean fromOtpView;
    public final CreateBindingOtpRequestBody request;

    public CreateBindingOtpUseCaseParams(CreateBindingOtpRequestBody createBindingOtpRequestBody, boolean fromOtpView) {
        this.request = createBindingOtpRequestBody;
        this.fromOtpView = fromOtpView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateBindingOtpUseCaseParams)) {
            return false;
        }
        CreateBindingOtpUseCaseParams createBindingOtpUseCaseParams = (CreateBindingOtpUseCaseParams) other;
        // The request must be non-null, because calling equals on a null request throws
        // NullPointerException.
        if (!this.request.equals(createBindingOtpUseCaseParams.request)) {
            return false;
        }
        return this.fromOtpView == createBindingOtpUseCaseParams.fromOtpView;
    }

    /**
     * The hash is computed as (request hash * 31 + 45000) * 31 + (fromOtpView ? 1 : 0), since
     * Long.hashCode(45000L) is 45000. For example, a request hash of 1 with the flag true gives
     * (31 + 45000) * 31 + 1 = 1395962.
     */
    @Override
    public final int hashCode() {
        // the timer time is always 45000
        return (this.fromOtpView ? 1 : 0) + (this.request.hashCode() * 31 + Long.hashCode(45000L)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreateBindingOtpUseCaseParams(request=");
        sb.append(this.request);
        // The timer text is a literal, so it stays 45000 whatever the request holds.
        sb.append(", timerTime=45000, fromOtpView=");
        return sb.append(this.fromOtpView).append(")").toString();
    }
}
