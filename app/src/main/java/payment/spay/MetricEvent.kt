package payment.spay

/** One metric of the SDK's screens: what was done, on which screen, of which event group. */
class MetricEvent(
    val action: MetricAction,
    val screen: ScreenType,
    val event: SdkEvent,
    val params: Any? = null
)

/** The metrics' actions that the screens send. */
enum class MetricAction {
    LC_FAIL_BIO_AUTH, LC_GOOD_BIO_AUTH, LC_STATUS_VIEW_DISAPPEARED, TOUCH_AGREEMENT_VIEW,
    TOUCH_APPROVE_BNPL, TOUCH_CARD, TOUCH_CONTRACT_VIEW, TOUCH_PAY
}
