package app.dispatch2

import clicks.DispatchLambda
import app.resources.strings.StringResolver

/**
 * Immutable model representing a payment method option displayed in the UI.
 *
 * @property code Identifier of this payment method
 * @property displayName Display name of the payment method
 * @property iconResource Resource ID for the payment method icon
 * @property lightThemeIconUrl Optional URL for light theme icon variant
 * @property darkThemeIconUrl Optional URL for dark theme icon variant
 * @property iconRequiresTinting Whether the icon should be tinted
 * @property subtitle Optional subtitle text
 * @property onClick Called when this payment method is clicked
 */
internal data class DisplayablePaymentMethod(
    val code: String,
    val displayName: StringResolver,
    val iconResource: Int,
    val lightThemeIconUrl: String?,
    val darkThemeIconUrl: String?,
    val iconRequiresTinting: Boolean,
    val subtitle: StringResolver?,
    val onClick: DispatchLambda,
)
