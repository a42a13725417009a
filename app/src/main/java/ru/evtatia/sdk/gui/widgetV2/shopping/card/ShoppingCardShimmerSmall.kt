/*
 * A small loading-skeleton card. It inflates the shimmer layout, tints the background with
 * colorCardTint, and measures itself square by reusing the width spec as the height.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet

import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor

@Suppress("PropertyName", "DEPRECATION")
class ShoppingCardShimmerSmall @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_shopping_card_shimmer_small, this)
        setCardBackgroundColor(context.getThemedColor(R.attr.colorCardTint))
    }
    
    // Width is used for both dimensions to keep the card square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a width spec of EXACTLY 120px also becomes the height spec, whatever height
        // the parent requested.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
