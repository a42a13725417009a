/*
 * Lists the kinds of product screen rows, each paired with a distinct integer code from 1 to 17
 * that getType returns.
 */
package com.nordator.app.presentation.product.data

enum class ProductItemType(private val type: Int) {
    IMAGE(1), TITLE(2), REVIEWS(3), INFO(4), MORE_DESCRIPTION(5), AUDIO_PREVIEW(6),
    MAP(7), HOR_RECYCLER(8), AUTHOR(9), ATTRACTION(10), POPULAR(11), REVIEW(12), TEXT(13),
    BUTTON(14), AVAILABILITY(15), TIMESLOT(16), FAVORITE(17);

    fun getType() = type
}
