package payment.spay

/** One feature's state, which answers whether it is on for an item. */
interface FeatureState {
    fun resolve(item: PayItem?): Any?

    /** Takes a command that changes the state (settings values, merchant and user flags). */
    fun apply(command: PayCommand)
}

/** Whether a feature of the SDK is on. */
object FeatureCheck {
    /** On only when its flag is set and its state answers true for [source]; an unset flag is off. */
    @JvmStatic
    fun isEnabled(handler: FeaturesHandler, tag: FeatureTag, source: PayItem?): Boolean =
        (handler.featureFlags[tag] as FeatureState?)?.resolve(source) == true
}
