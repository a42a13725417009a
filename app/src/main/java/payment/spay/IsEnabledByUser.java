/*
 * Immutable MerchantStateBase subtype holding one boolean. Its equality, hash and text form are
 * all derived from that value alone.
 */
package payment.spay;

public final class IsEnabledByUser extends MerchantStateBase {
    public final boolean value;

    public IsEnabledByUser(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IsEnabledByUser)) return false;
        IsEnabledByUser isEnabledByUser = (IsEnabledByUser) o;
        return this.value == isEnabledByUser.value;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, which matches equals and means the two possible
        // values never collide.
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("IsEnabledByUser(value=").append(this.value).append(")").toString();
    }
}
