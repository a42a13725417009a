/*
 * A small square shopping card that shows a title plus either an icon or an image. init inflates
 * the layout, then builds the icon view in code from the icon type attribute and adds it to the
 * root ConstraintLayout. This happens before any drawable is applied, because the icon setter
 * needs that view. The icon and image setters each hide the other's view when given a drawable, so
 * the last non-null one assigned is the one shown.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.applyAppCompatRippleEffect
import ru.evtatia.sdk.gui.utils.extensions.getDimensionPixelOffset
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.hide
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.utils.properties.TextValueProperty
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorPrimaryView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorView
import androidx.core.content.ContextCompat as ContextCompatUtils

@Suppress("DEPRECATION")
class ShoppingCardSmall @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    private val imageImageView
        get() = findViewById<ImageView>(R.id.shopping_card_image)

    /**
     * This is assigned only in inflateIconImageView, which obtainAttrs calls first. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var iconImageView: AbstractIconImageView
    private val root
        get() = findViewById<ConstraintLayout>(R.id.root)
    private val titleTextView
        get() = findViewById<TextView>(R.id.shopping_card_title)

    var icon: Drawable? = null
        set(value) {
            field = value

            // A non-null icon hides the image view. A null icon only hides the icon view and does
            // not bring the image back.
            if (field != null) {
                iconImageView.setImage(field!!)
                imageImageView.hide()
                iconImageView.show()
            } else {
                iconImageView.hide()
            }
        }
    var image: Drawable? = null
        set(value) {
            field = value
            // This mirrors the icon setter: a non-null image hides the icon view.
            if (field != null) {
                imageImageView.setImageDrawable(field)
                iconImageView.hide()
                imageImageView.show()
            } else {
                imageImageView.hide()
            }
        }
    var title: CharSequence? by TextValueProperty { titleTextView }

    init {
        inflate(context, R.layout.view_shopping_card_small, this)

        setCardBackgroundColor(context.getThemedColor(R.attr.colorCardTint))
        applyAppCompatRippleEffect(ContextCompatUtils.getColor(context, R.color.color_ripple))

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_ShoppingCard, defStyleAttr, 0
        )
        // The try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            obtainAttrs(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The icon type maps to a view by enum ordinal: 0 builds an IconVectorPrimaryView tinted with
     * color_type_inverse, and 1 builds a plain IconVectorView. The attribute is expected to be 0
     * or 1, because the when has no other branch to assign iconImageView before root.addView reads
     * it.
     */
    private fun inflateIconImageView(iconType: Int) {
        when (iconType) {
            ShoppingCardSmallIconViewType.PRIMARY.ordinal -> {
                iconImageView = IconVectorPrimaryView(context).apply {
                    setImageTintColor(
                        ColorStateList.valueOf(
                            ContextCompatUtils.getColor(context, R.color.color_type_inverse)
                        )
                    )
                }
            }
            ShoppingCardSmallIconViewType.VECTOR.ordinal -> {
                iconImageView = IconVectorView(context)
            }
        }

        root.addView(iconImageView)

        // The icon is a square of image_size on each side, with a shopping_card_small_padding
        // margin on every edge, pinned to the root's top and start. For example, 8px of padding
        // puts it 8px from the top-start corner.
        val params = ConstraintLayout.LayoutParams(
            getDimensionPixelOffset(R.dimen.image_size),
            getDimensionPixelOffset(R.dimen.image_size)
        ).apply {
            val padding = getDimensionPixelOffset(R.dimen.shopping_card_small_padding)
            setMargins(
                padding,
                padding,
                padding,
                padding
            )
            topToTop = root.id
            startToStart = root.id
        }
        iconImageView.layoutParams = params
        iconImageView.requestLayout()

    }

    private fun obtainAttrs(a: TypedArray) {
        // The icon view must exist before icon is assigned, because the icon setter calls
        // iconImageView.setImage. The default type 0 selects PRIMARY.
        inflateIconImageView(a.getInt(R.styleable.ym_ShoppingCard_ym_shopping_card_icon_type, 0))
        title = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_title)
        icon = a.getStyleableDrawable(context, R.styleable.ym_ShoppingCard_ym_shopping_card_icon)
        // The image is applied after the icon. When both attributes are set, the image setter runs
        // last, hides the icon, and the card shows the image.
        image = a.getStyleableDrawable(context, R.styleable.ym_ShoppingCard_ym_shopping_card_image)
    }

    // Width is used for both dimensions to keep the card square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, an EXACTLY 96px width spec is passed as the height spec too, so the card
        // measures 96 by 96.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
