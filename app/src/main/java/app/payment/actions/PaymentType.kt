package app.payment.actions

/** The top-up sheet's two ways to pay: Google Pay (option 0) or a bank card. */
enum class PaymentType {
    GOOGLE_PAY,
    BANK_CARD,
}
