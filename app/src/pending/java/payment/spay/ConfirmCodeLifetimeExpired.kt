package payment.spay

/**
 * As a data class, equality covers only description and phone.
 */
internal data class ConfirmCodeLifetimeExpired(
    override val description: LocalizedText,
    override val phone: String,
) : NamedBase()
