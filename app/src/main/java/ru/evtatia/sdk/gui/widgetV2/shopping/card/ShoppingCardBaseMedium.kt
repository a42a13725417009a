/*
 * Base for medium product cards: a flat card with a medium corner radius, whose height is derived
 * from its width. It also has a bookmark block that subclass layouts are expected to provide under
 * the id bookmarkLayout.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.isVisible
import ru.evtatia.sdk.gui.widget.BaseCardView

/**
 * Базовая view для средней карточки товара.
 */
open class ShoppingCardBaseMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Height-to-width ratio that onMeasure applies.
         */
        internal const val SHOPPING_CARD_MEDIUM_HEIGHT_COEF = 1.72
        internal const val SHOPPING_CARD_MEDIUM_DISABLED_ALPHA = 0.3f
        internal const val SHOPPING_CARD_MEDIUM_ENABLED_ALPHA = 1.0f
    }

    val bookmarkLayout: FrameLayout
        get() = findViewById(R.id.bookmarkLayout)

    /**
     * Показать/скрыть блок закладки
     */
    var isBookmarkVisible: Boolean
        get() = bookmarkLayout.isVisible
        set(value) {
            bookmarkLayout.isVisible = value
        }

    init {
        setCardElevation(0f)
        setRadius(context.resources.getDimension(R.dimen.shopping_card_medium_corner_radius))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height keeps the width's mode and scales its size: an exact 200px width gives an
        // exact 344px height (200 × 1.72, truncated by toInt).
        val h = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * SHOPPING_CARD_MEDIUM_HEIGHT_COEF).toInt(), MeasureSpec.getMode(widthMeasureSpec))
        super.onMeasure(widthMeasureSpec, h)
    }
}
