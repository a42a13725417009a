/*
 * Holds an immutable snapshot of the Spasibo button: a bonus count, whether its switcher is on,
 * and whether the order is zero. Equality and hashing cover all three fields, so states built from
 * the same arguments are interchangeable as map or set keys.
 */
package payment.spay;

/**
 * Value type over bonuses, switcher state and zero-order flag.
 */
public final class SpasiboButtonState {
    public final int bonuses;
    public final boolean isSwitcherOn;
    public final boolean isZeroOrder;

    /**
     * The argument order differs from the field order: the two flags come first and bonuses comes
     * last.
     */
    public SpasiboButtonState(boolean isSwitcherOn, boolean isZeroOrder, int bonuses) {
        this.bonuses = bonuses;
        this.isSwitcherOn = isSwitcherOn;
        this.isZeroOrder = isZeroOrder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null or foreign argument fails instanceof and falls through to return false.
        if (o instanceof SpasiboButtonState) {
            SpasiboButtonState spasiboButtonState = (SpasiboButtonState) o;
            if (this.bonuses != spasiboButtonState.bonuses) {
                return false;
            }
            if (this.isSwitcherOn != spasiboButtonState.isSwitcherOn) {
                return false;
            }
            return this.isZeroOrder == spasiboButtonState.isZeroOrder;
        }
        return false;
    }

    /**
     * Integer.hashCode returns bonuses unchanged, so a very large count makes the multiplication
     * wrap silently and does not fail.
     */
    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: bonuses 5, switcher on, zero order off gives (5*31+1)*31+0
        // = 4836.
        return (this.isZeroOrder ? 1 : 0) + ((this.isSwitcherOn ? 1 : 0) + (Integer.hashCode(this.bonuses) * 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SpasiboButtonState(bonuses=");
        sb.append(this.bonuses);
        sb.append(", isSwitcherOn=");
        sb.append(this.isSwitcherOn);
        sb.append(", isZeroOrder=");
        return sb.append(this.isZeroOrder).append(")").toString();
    }
}
