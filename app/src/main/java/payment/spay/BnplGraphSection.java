/*
 * Holds a single flag telling whether a BNPL graph section is the current payment, with equality,
 * hashing and text all derived from that flag alone, so two instances built with the same flag are
 * interchangeable as map or set keys.
 */
package payment.spay;

/**
 * Value object keyed only on isCurrentPayment.
 */
public final class BnplGraphSection {
    public final boolean isCurrentPayment;

    public BnplGraphSection(boolean isCurrentPayment) {
        this.isCurrentPayment = isCurrentPayment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(other instanceof BnplGraphSection)) return false;
        BnplGraphSection bnplGraphSection = (BnplGraphSection) other;
        return this.isCurrentPayment == bnplGraphSection.isCurrentPayment;
    }

    @Override
    public final int hashCode() {
        // Matches equals: true hashes to 1, false to 0.
        return this.isCurrentPayment ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Renders e.g. "BnplGraphSection(isCurrentPayment=true)".
        return new StringBuilder("BnplGraphSection(isCurrentPayment=").append(this.isCurrentPayment).append(")").toString();
    }
}
