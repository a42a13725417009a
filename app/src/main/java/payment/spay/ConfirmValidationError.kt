/*
 * Confirm validation error that carries a single localized description.
 */
package payment.spay

internal data class ConfirmValidationError(val description: LocalizedText) : NamedBase()
