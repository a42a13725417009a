/*
 * IllegalStateException subtype with a preset shared instance, whose stack trace records where the
 * class was first initialized.
 */
package payment.spay;

public final class UnpredictableStageException extends IllegalStateException {
    public static final UnpredictableStageException INSTANCE = new UnpredictableStageException("Unpredictable stage");

    public UnpredictableStageException(String str) {
        super(str);
    }
}
