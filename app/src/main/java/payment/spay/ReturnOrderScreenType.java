/*
 * ScreenKind with no fields. Its equality, hash and text all come from the shared
 * NoOpReporter.Instance, so every instance hashes alike and prints the same
 * ReturnOrderScreenType(orderScreenMode=...) text.
 */
package payment.spay;

public final class ReturnOrderScreenType implements ScreenKind {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // The class is final, so this instanceof test is an exact type check.
        if (!(other instanceof ReturnOrderScreenType)) {
            return false;
        }

        NoOpReporter instance = NoOpReporter.Instance;

        if (instance.equals(instance)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return NoOpReporter.Instance.hashCode();
    }

    @Override
    public final String toString() {
        return "ReturnOrderScreenType(orderScreenMode=" + NoOpReporter.Instance + ")";
    }
}
