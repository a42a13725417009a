/*
 * Wraps one merchant-enabled flag as an immutable MerchantStateBase value, which prints as
 * IsEnabledByMerchant(value=true) or (value=false).
 */
package payment.spay;

/**
 * Value type: instances are equal when value matches.
 */
public final class IsEnabledByMerchant extends MerchantStateBase {
    /**
     * Final and set once in the constructor, so an instance's equality and hash never change after
     * creation.
     */
    public final boolean value;

    public IsEnabledByMerchant(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false before the cast runs.
        if (!(other instanceof IsEnabledByMerchant)) {
            return false;
        }

        IsEnabledByMerchant o = (IsEnabledByMerchant) other;

        if (value != o.value) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int flag = this.value ? 1 : 0;
        // Gives 1 for true and 0 for false, consistent with equals.
        return ((flag == 0) ? 0 : 1);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IsEnabledByMerchant(value=");
        return sb.append(this.value).append(")").toString();
    }

}
