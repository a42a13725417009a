// Stand-in for the pay SDK's list-of-cards response (spay.sdk.domain.model.response.listOfCards,
// not served here): the order, the merchant, the user's payment tools and the promo banners.
package spay.sdk.domain.model.response.listOfCards

data class ListOfCardsResponseBody(
    val orderInfo: OrderInfo,
    val merchantInfo: MerchantInfo?,
    val paymentToolInfo: PaymentToolInfo,
    val promoInfo: PromoInfo?,
) {
    data class OrderInfo(val orderAmount: OrderAmount?) {
        data class OrderAmount(val amount: Long, val currency: String?)
    }

    data class MerchantInfo(val merchantName: String?, val merchantLogoUrl: String?)

    data class PaymentToolInfo(val toolList: List<Tool>?) {
        data class Tool(
            val paymentId: Int,
            val productName: String?,
            val cardNumber: String?,
            val cardLogoUrl: String?,
            val paymentSystemType: String?,
            val amountData: AmountData?,
            val precalculateBonuses: String?,
            val countAdditionalCards: Int?,
            val priorityCard: Boolean,
        ) {
            data class AmountData(val amount: Long, val currency: String?)
        }
    }

    data class PromoInfo(val bannerList: List<BannerData>?) {
        data class BannerData(val text: String?, val iconUrl: String?)
    }
}
