/*
 * Immutable banner record supplying BannerItem's deeplink and type plus display text.
 */
package payment.spay

data class HelperBannerItem(
    val header: String,
    val text: String,
    override val deeplink: String,
    val iconUrl: String,
    override val type: String
) : BannerItem
