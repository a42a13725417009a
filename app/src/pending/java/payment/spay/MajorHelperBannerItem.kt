package payment.spay

/**
 * Banner with a header, text and icon; the deeplink and type answer link() and kind().
 */
data class MajorHelperBannerItem(
    val header: String, val text: String, val deeplink: String, val iconUrl: String, val type: String
) : BannerItem {
    override fun link(): String = deeplink
    override fun kind(): String = type
}
