package payment.spay

/** What the confirmation screen's two buttons tell its model. */
enum class ConfirmationAction { CONFIRM, CANCEL }
