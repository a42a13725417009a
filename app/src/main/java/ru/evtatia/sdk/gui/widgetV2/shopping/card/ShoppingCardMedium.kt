/*
 * A medium shopping card that inflates its own layout and pushes each property into a child view
 * found by id: title and value text, advertising text with a click callback, a photo with a camera
 * placeholder fallback, three sticker flags, and a bookmark whose state lives in the bookmark
 * image's enabled flag. XML attributes are read in init after inflation, so the child views exist
 * before any setter touches them. Both isLink and image drive the photo and placeholder views, so
 * what is shown depends on which was assigned last.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import androidx.core.content.ContextCompat as ContextDrawables

import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.applyAppCompatRippleEffect
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.hide
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.widget.text.TextCaption1View
import ru.evtatia.sdk.gui.widget.text.TextCaption2View
import ru.evtatia.sdk.gui.widgetV2.sticker.StickerView
import androidx.core.content.ContextCompat as ContextCompatUtils

@Suppress("DEPRECATION")
class ShoppingCardMedium @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShoppingCardBaseMedium(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up by id on every access rather than cached, so these getters work
     * only after init has inflated the layout.
     */
    private val advertisingTextView
        get() = findViewById<TextCaption2View>(R.id.advertisingTextView)
    private val bookmarkImageView
        get() = findViewById<AppCompatImageView>(R.id.bookmarkImageView)
    private val creditStickerView
        get() = findViewById<StickerView>(R.id.creditStickerView)
    private val offerStickerView
        get() = findViewById<StickerView>(R.id.offerStickerView)
    private val percentStickerView
        get() = findViewById<StickerView>(R.id.percentStickerView)
    private val photoImageView
        get() = findViewById<AppCompatImageView>(R.id.photoImageView)
    private val photoPlaceholderImageView
        get() = findViewById<AppCompatImageView>(R.id.photoPlaceholderImageView)
    private val titleTextView
        get() = findViewById<TextCaption1View>(R.id.titleTextView)
    private val valueTextView
        get() = findViewById<TextCaption1View>(R.id.valueTextView)

    /**
     * The click handler checks the value captured here but invokes whatever the field holds at
     * click time. Assigning null leaves a handler that does nothing, and the text stays clickable.
     */
    var advertisingListener: Function0<Unit>? = null
        set(value) {
            advertisingTextView.isClickable = true
            advertisingTextView.setOnClickListener { value?.let { advertisingListener?.invoke() } }

            field = value
        }
    var advertisingText: String? = null
        set(value) {
            field = value
            advertisingTextView.text = value
        }
    var bookmarkListener: Function1<Boolean, Unit>? = null
        set(value) {
            // On tap the callback gets isBookmarkEnabled as read from the bookmark image at that
            // moment. This handler does not toggle that state itself.
            bookmarkLayout.setOnClickListener { value?.let { bookmarkListener?.invoke(isBookmarkEnabled) } }

            field = value
        }
    var image: Drawable? = null
        set(value) {
            field = value
            photoImageView.setImageDrawable(field)
            // A null image hides the photo and shows the placeholder with the camera icon. A
            // non-null image does the reverse.
            if (field != null) {
                photoImageView.show()
                photoPlaceholderImageView.hide()
            } else {
                photoImageView.hide()
                photoPlaceholderImageView.setImageDrawable(
                    ContextDrawables.getDrawable(
                        photoPlaceholderImageView.context, R.drawable.ic_camera_l
                    )
                )
                photoPlaceholderImageView.show()
            }
        }
    /**
     * There is no backing field: the state is the enabled flag of bookmarkImageView. The content
     * description uses the remove-from-wishlist string when the flag is true and the
     * add-to-wishlist string when it is false.
     */
    var isBookmarkEnabled: Boolean
        get() = bookmarkImageView.isEnabled
        set(value) {
            if (value) {
                bookmarkImageView.contentDescription =
                    context.getString(R.string.shopping_card_medium_remove_from_wishlist)
            } else {
                bookmarkImageView.contentDescription =
                    context.getString(R.string.shopping_card_medium_add_to_wishlist)
            }
            bookmarkImageView.isEnabled = value
        }
    /**
     * Initializers like this false assign the backing field without running the setter, so the
     * sticker keeps its layout visibility until the property is first assigned.
     */
    var isCreditVisible: Boolean = false
        set(value) {
            field = value

            if (field) {
                creditStickerView.show()
            } else {
                creditStickerView.hide()
            }
        }
    var isLink: Boolean = false
        set(value) {
            field = value

            // Link mode hides the photo and shows the placeholder with a link icon. Both that icon
            // and the value text are colored with colorAccent.
            if (field) {
                photoImageView.hide()
                valueTextView.setTextColor(
                    context.getThemedColor(
                        R.attr.colorAccent
                    )
                )
                photoPlaceholderImageView.setImageDrawable(
                    ContextDrawables.getDrawable(
                        photoPlaceholderImageView.context, R.drawable.ic_link
                    )
                )
                photoPlaceholderImageView.setColorFilter(
                    photoPlaceholderImageView.context.getThemedColor(
                        R.attr.colorAccent
                    )
                )
                photoPlaceholderImageView.show()
            } else {
                // The photo view is shown here even when image is null. The primary text color and
                // an untinted placeholder are restored.
                photoImageView.show()
                valueTextView.setTextColor(ContextCompatUtils.getColor(context, R.color.color_type_primary))
                photoPlaceholderImageView.clearColorFilter()
                // The placeholder is hidden only if an image exists; otherwise it stays visible
                // and gets the camera icon back. Assigning image after isLink = true runs the
                // image setter, which shows the photo again.
                if (image != null) {
                    photoPlaceholderImageView.hide()
                } else {
                    photoPlaceholderImageView.setImageDrawable(
                        ContextDrawables.getDrawable(
                            photoPlaceholderImageView.context, R.drawable.ic_camera_l
                        )
                    )
                }
            }
        }
    var isOfferVisible: Boolean = false
        set(value) {
            field = value

            if (field) {
                offerStickerView.show()
            } else {
                offerStickerView.hide()
            }
        }
    var isPercentVisible: Boolean = false
        set(value) {
            field = value
            if (field) {
                percentStickerView.show()
            } else {
                percentStickerView.hide()
            }
        }
    var title: String? = null
        set(value) {
            field = value
            titleTextView.text = value
        }
    var value: String? = null
        set(value) {
            field = value
            valueTextView.text = value
        }

    /**
     * Property initializers run before this block without calling setters, so no child view is
     * touched until the layout is inflated here.
     */
    init {
        inflate(context, R.layout.view_shopping_card_medium, this)

        setCardBackgroundColor(context.getThemedColor(R.attr.colorCardTint))
        applyAppCompatRippleEffect(ContextCompatUtils.getColor(context, R.color.color_ripple))

        // The attributes come from the ym_ShoppingCard styleable, with defStyleAttr as the default
        // style attribute and no default style resource.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_ShoppingCard, defStyleAttr, 0
        )

        obtainAttrs(typedArray)
        typedArray.recycle()
    }

    /**
     * The attributes are assigned through the setters so that each one updates its child view. If
     * the image attribute yields null, the camera placeholder is shown.
     */
    private fun obtainAttrs(a: TypedArray) {
        title = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_title)
        value = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_value)
        image = a.getStyleableDrawable(
            context,
            R.styleable.ym_ShoppingCard_ym_shopping_card_image
        )
    }

    /**
     * A disabled card is dimmed to 0.3 alpha and has isBookmarkVisible set to false. Enabling it
     * restores alpha 1.0 and sets isBookmarkVisible back to true.
     */
    override fun setEnabled(isEnabled: Boolean) {
        isBookmarkVisible = isEnabled
        alpha = if (isEnabled) 1.0f else 0.3f
    }
}
