package app.billing;

/**
 * A successful operation result that holds the produced value.
 */
public final class Success<T> extends OperationResult {
    public final T value;

    public Success(T value) {
        this.value = value;
    }

}
