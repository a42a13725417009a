package app.billing;

/**
 * A failed operation result that holds the thrown error.
 */
public final class Failure2 extends OperationResult {
    public final Throwable ошибки;

    public Failure2(Throwable error) {
        this.ошибки = error;
    }

    /** The error, under the names callers read it by (`exception`, `error`). */
    public Throwable getException() {
        return ошибки;
    }

    public Throwable getError() {
        return ошибки;
    }
}
