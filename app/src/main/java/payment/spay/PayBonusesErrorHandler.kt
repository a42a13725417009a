package payment.spay

/** The pay-bonuses error screen's hold on the step that raised the error. */
class PayBonusesErrorHandler(val caller: ErrorCaller)
