/*
 * Holds one shared instance of a member-free PayResultBase subtype.
 */
package payment.spay;

public final class PayResultDeclined extends PayResultBase {
    public static final PayResultDeclined INSTANCE = new PayResultDeclined();
}
