/*
 * Hosts a ViewPager2 of product images inside a flat rounded card, with a circle page indicator
 * and a bookmark icon on top. Every child view comes from view_image_view_pager and is looked up
 * by id on each access, so nothing may touch them before init inflates that layout. Pages come
 * from an ImageViewPagerAdapterBase. Bookmark taps reach bookmarkListener with the current enabled
 * flag, and the card never flips that flag itself.
 */
package ru.evtatia.sdk.gui.widgetV2.pager.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.isVisible
import ru.evtatia.sdk.gui.widget.BaseCardView
import ru.evtatia.sdk.gui.widget.pager.CirclePageIndicator
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorSmallView

/**
 * Контейнер, для одного или нескольких изображений товара
 */
class ImageViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    private val bookmarkIconLayout: View
        get() = findViewById(R.id.bookmark_icon_layout)
    private val bookmarkIconView: IconVectorSmallView
        get() = findViewById(R.id.bookmark_icon_view)
    private val pageIndicator: CirclePageIndicator
        get() = findViewById(R.id.page_indicator)

    var adapter: ImageViewPagerAdapterBase? = null
        set(value) {
            field = value
            viewPager.adapter = value
            // Rebinds the indicator after every adapter swap so that its dots match the new page
            // count.
            pageIndicator.setViewPager(viewPager)
        }

    /**
     * Установить/удалить признак "В закладках"
     */
    var isBookmarkEnabled: Boolean
        get() = bookmarkIconView.isEnabled
        set(value) {
            // The description names the action a tap would perform: the enabled state uses the
            // remove-from-wishlist string and the disabled state uses the add-to-wishlist string.
            if (value) {
                bookmarkIconView.contentDescription = context.getString(R.string.shopping_card_medium_remove_from_wishlist)
            } else {
                bookmarkIconView.contentDescription = context.getString(R.string.shopping_card_medium_add_to_wishlist)
            }
            bookmarkIconView.isEnabled = value
        }

    var bookmarkListener: ((isBookmarkEnabled: Boolean) -> Unit)? = null
        set(value) {
            // The click lambda captures the value being assigned, so setting null still leaves a
            // listener on the layout, and that listener does nothing.
            bookmarkIconLayout.setOnClickListener {
                if (value != null) {
                    bookmarkListener?.invoke(isBookmarkEnabled)
                }
            }
            field = value
        }

    private val viewPager: ViewPager2
        get() = findViewById(R.id.image_view_pager)

    init {
        setupCardView()
        View.inflate(context, R.layout.view_image_view_pager, this)
        // Keeps two pages on each side of the visible one created and bound.
        viewPager.offscreenPageLimit = 2
    }

    private fun setupCardView() {
        setCardBackgroundColor(
            context.getThemedColor(
                R.attr.colorCardTint
            )
        )
        setCardElevation(0f)
        radius = context.resources.getDimension(R.dimen.ym_spaceL)
    }

    fun setPagerIndicatorVisible(isVisible: Boolean) {
        pageIndicator.isVisible = isVisible
    }
}
