/*
 * Marker interface with no methods; ScreenModelProvider passes one to PaySheetViewModel.
 */
package payment.spay;

public interface FlowSource {
}
