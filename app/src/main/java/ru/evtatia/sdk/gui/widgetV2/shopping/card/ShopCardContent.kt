/*
 * Small square product card that shows either a product image or an icon in the same slot. Init
 * inflates view_shop_card_content and then reads the ym_ShoppingCard attributes. The icon type
 * picks the icon view and adds it, and then the icon and image drawables go through their setters.
 * The image and icon setters share one rule: setting either one to non-null hides the other view,
 * while setting null hides only its own view.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.applyAppCompatRippleEffect
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.hide
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorPrimaryView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorView

/**
 * View для отображения маленькой карточки товара.
 */
class ShopCardContent @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    /**
     * Изображение товара
     */
    var image: Drawable? = null
        set(value) {
            field = value
            // Example: setting a photo shows the image view and hides the icon. Setting image to
            // null later hides the image but does not bring the icon back.
            imageImageView.let {
                if (value != null) {
                    it.setImageDrawable(value)
                    iconImageView.hide()
                    it.show()
                } else it.hide()
            }
        }

    /**
     * Иконка
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            iconImageView.let {
                if (value != null) {
                    it.setImage(value)
                    imageImageView.hide()
                    it.show()
                } else it.hide()
            }
        }

    /**
     * Цвет фона root view
     */
    var backroundColor: Int? = null
        set(value) {
            field = value
            // Null is ignored, so the previously set color stays.
            value?.let { root.setBackgroundColor(value) }
        }

    private val imageImageView: ImageView
        get() = findViewById(R.id.shopping_card_image)
    /**
     * Assigned only in inflateIconImageView, which obtainAttrs calls before the image and icon
     * setters that use it.
     */
    private lateinit var iconImageView: AbstractIconImageView

    private val root: ConstraintLayout
        get() = findViewById(R.id.root)

    init {
        View.inflate(context, R.layout.view_shop_card_content, this)
        setCardBackgroundColor(context.getThemedColor(R.attr.colorCardTint))
        applyAppCompatRippleEffect(ContextCompat.getColor(context, R.color.color_ripple))
        // Reads with no default style resource. The array is recycled right after obtainAttrs, so
        // it must not be kept.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ShoppingCard, defStyleAttr, 0)
        obtainAttrs(a)
        a.recycle()
    }

    private fun inflateIconImageView(iconType: Int) {
        // Values other than the PRIMARY or VECTOR ordinals leave iconImageView unassigned, and the
        // addView below then throws UninitializedPropertyAccessException.
        when (iconType) {
            ShoppingCardSmallIconViewType.PRIMARY.ordinal -> iconImageView = IconVectorPrimaryView(context).apply {
                imageTintColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_type_inverse))
            }
            ShoppingCardSmallIconViewType.VECTOR.ordinal -> iconImageView = IconVectorView(context)
        }
        root.addView(iconImageView)
        // The icon fills the root, with 2XS margins on the sides and M margins on the top and
        // bottom.
        iconImageView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            setMargins(
                resources.getDimensionPixelSize(R.dimen.ym_space2XS),
                resources.getDimensionPixelSize(R.dimen.ym_spaceM),
                resources.getDimensionPixelSize(R.dimen.ym_space2XS),
                resources.getDimensionPixelSize(R.dimen.ym_spaceM))
        }
        iconImageView.requestLayout()
    }

    private fun obtainAttrs(a: TypedArray) {
        // The default 0 selects whichever ShoppingCardSmallIconViewType constant has ordinal 0.
        inflateIconImageView(a.getInt(
            R.styleable.ym_ShoppingCard_ym_shopping_card_icon_type,
            0))

        // The icon is applied before the image. When both attributes are set, the image setter
        // runs last, hides the icon and leaves the image showing.
        icon = a.getStyleableDrawable(
            context,
            R.styleable.ym_ShoppingCard_ym_shopping_card_icon)

        image = a.getStyleableDrawable(
            context,
            R.styleable.ym_ShoppingCard_ym_shopping_card_image)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for the height as well, so the card measures square: an exact
        // 160px width also yields an exact 160px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
