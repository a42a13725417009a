/*
 * Stateless OtpResult whose instances all compare equal to one another and hash to zero. Its text
 * form is fixed and reports an error flag of false.
 */
package payment.spay;

public final class SetErrorScreenFalse extends OtpResult {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetErrorScreenFalse)) return false;
        ((SetErrorScreenFalse) o).getClass();
        return true;
    }

    @Override
    public final String toString() {
        return "SetErrorScreenState(isError=false)";
    }

    @Override
    public final int hashCode() {
        // A constant hash fits equals, which treats all instances as equal.
        return 0;
    }
}
