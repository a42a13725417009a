package app.billing;

/**
 * A failed operation result that holds the thrown error.
 */
public final class Failure2 extends OperationResult {
    public final Throwable ошибки;

    public Failure2(Throwable error) {
        this.ошибки = error;
    }
}
