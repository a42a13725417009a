/*
 * Final processing state, carrying the ApiRequest to run on completion. It passes a null scope to
 * ProcessingState, and equality, hashing and toString all depend only on onComplete.
 */
package app.payment.model;

import api.ApiRequest;

public final class ProcessingFinished extends ProcessingState {
    public final ApiRequest onComplete;


    public ProcessingFinished(ApiRequest apiRequest) {
        super(null);
        this.onComplete = apiRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessingFinished)) {
            return false;
        }
        ProcessingFinished processingFinished = (ProcessingFinished) obj;
        // Needs onComplete to be non-null; a null value would throw NullPointerException here and
        // in hashCode.
        if (!this.onComplete.equals(processingFinished.onComplete)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.onComplete.hashCode();
    }

    @Override
    public final String toString() {
        return "FinishProcessing(onComplete=" + this.onComplete + ")";
    }
}
