/*
 * Holds one shared instance of an otherwise empty PayResultBase subtype.
 */
package payment.spay;

public final class BrandPickerViewModel extends PayResultBase {
    public static final BrandPickerViewModel INSTANCE = new BrandPickerViewModel();
}
