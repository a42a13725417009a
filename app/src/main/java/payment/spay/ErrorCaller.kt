package payment.spay

/** The step that raised a bonuses error ([ShowPayBonusesError]): [call] runs it again. */
class ErrorCaller(val call: suspend () -> Unit)
