/*
 * Placeholder card for a small product card: it inflates view_shop_card_shimmer, uses the same
 * card tint, and measures square by passing the width spec as the height, as ShopCardContent does.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor

/**
 * Шиммер маленькой карточки товара.
 */
class ShopCardShimmer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): ShoppingCardBaseSmall(context, attributeSet, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_shop_card_shimmer, this)
        setCardBackgroundColor(context.getThemedColor(R.attr.colorCardTint))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
