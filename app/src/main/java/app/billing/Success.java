package app.billing;

/**
 * A successful operation result that holds the produced value.
 */
public final class Success extends OperationResult {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }

    /** The value, under the name some callers read it by (`data`). */
    public Object getData() {
        return value;
    }

}
