package payment.spay

/** The base of the payment UI states (PaymentUiState). */
abstract class UiStateBase
