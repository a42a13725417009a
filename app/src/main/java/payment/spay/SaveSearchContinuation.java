package payment.spay;

/**
 * Seven distinct singletons, compared by reference only; the helpers screen reports its start and
 * stop with the last two.
 */
public final class SaveSearchContinuation extends SdkAction {
    public static final SaveSearchContinuation first = new SaveSearchContinuation();
    public static final SaveSearchContinuation second = new SaveSearchContinuation();
    public static final SaveSearchContinuation third = new SaveSearchContinuation();
    public static final SaveSearchContinuation fourth = new SaveSearchContinuation();
    public static final SaveSearchContinuation fifth = new SaveSearchContinuation();
    public static final SaveSearchContinuation SCREEN_STARTED = new SaveSearchContinuation();
    public static final SaveSearchContinuation SCREEN_STOPPED = new SaveSearchContinuation();
}
