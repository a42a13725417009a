package payment.spay

/** Whether a screen of the SDK is in sight (started) or not (stopped), as screens tell their models. */
enum class ScreenVisibility { RESUMED, PAUSED }
