/*
 * A banner item whose link() and kind() just return its deeplink and type.
 */
package payment.spay

data class MajorHelperBannerItem(
    val header: String, val text: String, override val deeplink: String, val iconUrl: String, override val type: String
) : BannerItem {
    fun link(): String = deeplink
    fun kind(): String = type
}
