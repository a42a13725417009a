/*
 * A GroupingToSwipeListMap variant that carries its banners as an ArrayList.
 */
package payment.spay

data class YesCardsYesHelpers(
    override val bannerData: ArrayList<Banner>
) : GroupingToSwipeListMap()
