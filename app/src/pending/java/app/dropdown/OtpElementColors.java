/*
 * Value type for two colors stored as longs, the selected border and the placeholder; equality and
 * text go through v0.A_2 helpers while hashing uses the raw longs.
 */
package app.dropdown;

import app.util.BitHashCombiner;

public final class OtpElementColors {
    public final long placeholder;
    public final long selectedBorder;

    public OtpElementColors(long selectedBorder, long placeholder) {
        this.selectedBorder = selectedBorder;
        this.placeholder = placeholder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpElementColors)) {
            return false;
        }
        OtpElementColors otpElementColors = (OtpElementColors) obj;
        if (!v0.A_2.c(this.selectedBorder, otpElementColors.selectedBorder) || !v0.A_2.c(this.placeholder, otpElementColors.placeholder)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(selectedBorder) + hash(placeholder); for example selectedBorder 1 and
        // placeholder 2 give 31 + 2 = 33, while the swapped pair gives 62 + 1 = 63.
        return Long.hashCode(this.placeholder) + (Long.hashCode(this.selectedBorder) * 31);
    }

    @Override
    public String toString() {
        // The label reads OTPElementColors, so it does not match the class name exactly.
        return BitHashCombiner.concat("OTPElementColors(selectedBorder=", v0.A_2.i(this.selectedBorder), ", placeholder=", v0.A_2.i(this.placeholder), ")");
    }
}
