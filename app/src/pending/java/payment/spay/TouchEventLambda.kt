/*
 * Applies the user's answer to the BNPL touch prompt, where action 0 means decline and any other
 * value means confirm. Each branch logs a matching metric event, tells the BNPL feature flag
 * whether the user enabled it, and sends a ShowOrderScreenEvent whose flag is true only on
 * decline.
 */
package payment.spay

class TouchEventLambda(val context: BnplViewModel, private val action: Int) {
    suspend fun run() {
        if (action == 0) {
            context.eventDispatcher.dispatchEvent(
                event = MetricEvent(
                    action = TouchAction.TOUCH_DECLINED_BY_USER,
                    view = ScreenType.BNPL_VIEW,
                    sdkEvent = SdkEvent.TOUCH
                )
            )

            // If featureFlags has no BNPL entry, this update is skipped.
            context.featuresHandler.featureFlags[FeatureTag.BNPL]?.onEvent(IsEnabledByUser(false))

            // The cast throws if eventSink is not a BiometricEventHandler.
            val biometricEventsHandler = context.eventSink as BiometricEventHandler
            biometricEventsHandler.handle(
                ShowOrderScreenEvent(NoOpReporter.Instance, true)
            )
        } else {
            context.eventDispatcher.dispatchEvent(
                event = MetricEvent(
                    action = TouchAction.TOUCH_CONFIRMED_BY_USER,
                    view = ScreenType.BNPL_VIEW,
                    sdkEvent = SdkEvent.TOUCH
                )
            )

            context.featuresHandler.featureFlags[FeatureTag.BNPL]?.onEvent(IsEnabledByUser(true))

            val biometricEventsHandler = context.eventSink as BiometricEventHandler
            biometricEventsHandler.handle(
                ShowOrderScreenEvent(NoOpReporter.Instance, false)
            )
        }
    }
}
