/*
 * IllegalStateException whose shared constant TextStatusCollector throws when it reads a binding
 * while no view is held.
 */
package payment.spay;

public final class ViewBindingException extends IllegalStateException {
    public static final ViewBindingException VIEW_BINDING_OUTSIDE_LIFECYCLE =
            new ViewBindingException("Trying to access viewBinding outside of lifecycle");

    public ViewBindingException(String str) {
        super(str);
    }

}
