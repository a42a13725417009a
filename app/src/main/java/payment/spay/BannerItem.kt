package payment.spay

/** A helper banner of the pay screens: the deeplink it opens and its type (HelperBannerItem, MajorHelperBannerItem, SingleHelperBannerItem). */
interface BannerItem {
    val deeplink: String
    val type: String
}
