package payment.spay;

/**
 * Five distinct singletons, compared by reference only.
 */
public final class SaveSearchContinuation extends SdkAction {
    public static final SaveSearchContinuation first = new SaveSearchContinuation();
    public static final SaveSearchContinuation second = new SaveSearchContinuation();
    public static final SaveSearchContinuation third = new SaveSearchContinuation();
    public static final SaveSearchContinuation fourth = new SaveSearchContinuation();
    public static final SaveSearchContinuation fifth = new SaveSearchContinuation();
}
