/*
 * Abstract base for small product cards that only makes the card flat and gives it the small-card
 * corner radius, while subclasses inflate their own content and set their own background.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.widget.BaseCardView

abstract class ShoppingCardBaseSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    init {
        setCardElevation(0f)
        setRadius(context.resources.getDimension(R.dimen.shopping_card_small_corner_radius))
    }
}
