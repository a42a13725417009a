/*
 * An immutable boolean holder whose equals compares only the wrapped value; hashCode matches it,
 * and toString prints the value under the label IsEnabledByBank.
 */
package payment.spay;

/**
 * Whether the bank has enabled this; equality is by value.
 */
public final class BankEnabledFlag extends MerchantStateBase {
    public final boolean value;

    public BankEnabledFlag(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BankEnabledFlag)) {
            return false;
        }
        BankEnabledFlag bankEnabledFlag = (BankEnabledFlag) other;
        return this.value == bankEnabledFlag.value;
    }

    @Override
    public final int hashCode() {
        // True hashes to 1 and false to 0, so two flags that are equal under equals always share a
        // hash code.
        boolean z = this.value;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public final String toString() {
        return new StringBuilder("IsEnabledByBank(value=").append(this.value).append(")").toString();
    }
}
