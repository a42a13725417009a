/*
 * Carries the agreement checkbox state as an immutable PaymentHelpers value, compared by its
 * single flag and printed as UpdateCheckBoxAgreementStatus(isChecked=true) or (isChecked=false).
 */
package payment.spay;

/**
 * Value type: two instances are equal when isChecked matches.
 */
public final class UpdateCheckBoxAgreementStatus extends PaymentHelpers {
    /**
     * Set only in the constructor, so the hash stays fixed while an instance sits in a set.
     */
    public final boolean isChecked;

    public UpdateCheckBoxAgreementStatus(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false without a cast failure.
        if (!(other instanceof UpdateCheckBoxAgreementStatus)) {
            return false;
        }
        UpdateCheckBoxAgreementStatus status = (UpdateCheckBoxAgreementStatus) other;
        return isChecked == status.isChecked;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false, consistent with equals.
        return (isChecked ? 1 : 0) == 0 ? 0 : 1;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateCheckBoxAgreementStatus(isChecked=").append(isChecked).append(")").toString();
    }
}
