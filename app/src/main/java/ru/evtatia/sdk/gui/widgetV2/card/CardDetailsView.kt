/*
 * Draws a fixed-size bank card face that shows a masked card number, an expiry date, a bank logo
 * and a loading spinner over a model-supplied background. Each child view is created lazily the
 * first time its property gets a non-null value, is found again by its tag on later updates, and
 * is removed when the value becomes null. setCardViewModel is the usual entry point: it copies a
 * CardDetailsModel into the properties in an order that lets the text styling, accessibility text
 * and colors build on each other. The shade and textColor setters restyle whichever text views
 * already exist.
 */
package ru.evtatia.sdk.gui.widgetV2.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getDimensionPixelOffset
import ru.evtatia.sdk.gui.utils.extensions.setVisible
import ru.evtatia.sdk.gui.widget.text.TextBodyView

/**
 * View that represents card details in V2 style.
 */
public class CardDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Flat card with no shadow; the visible fill comes only from the background the model supplies
     * later.
     */
    init {
        cardElevation = 0F
        background = ColorDrawable(Color.TRANSPARENT)
        radius = context.resources.getDimension(R.dimen.ym_radiusS)
    }

    /**
     * Read once at construction; onMeasure uses these sizes whatever the parent asks for.
     */
    private val cardViewWidth: Int = resources.getDimensionPixelSize(R.dimen.cards_card_width)
    private val cardViewHeight: Int = resources.getDimensionPixelSize(R.dimen.cards_card_height)
    private val bankLogoHeight: Int = resources.getDimensionPixelSize(R.dimen.cards_card_bank_logo_height)

    /**
     * Read when the number or expiry text view is first created; changing it later restyles the
     * existing views.
     */
    private var shade: BackgroundType = BackgroundType.DARK
        set(value) {
            field = value
            findViewWithTag<TextBodyView>(CARD_NUMBER_TEXT_TAG)?.applyShade(expiry = false)
            findViewWithTag<TextBodyView>(CARD_EXPIRY_DATE_TAG)?.applyShade(expiry = true)
            // Assigning the property to itself re-runs its setter, so a stored custom color is
            // applied again on top of the text appearance just set.
            textColor = textColor
        }

    /** Styles the number or expiry text view for [shade]; the expiry text takes the caption size. */
    private fun TextBodyView.applyShade(expiry: Boolean) {
        if (shade == BackgroundType.LIGHT) {
            setTextAppearance(R.style.Cards_Text_Body_Medium_CardDetails)
        } else {
            setTextAppearance(R.style.Cards_Text_Body_Medium_CardDetails_Inverse)
        }
        // The size is set after the appearance, because setTextAppearance would otherwise replace
        // it with the style's size.
        if (expiry) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.ym_text_caption1).toFloat())
        }
    }
    /**
     * Used only in the expiry content description, so it must be assigned before cardExpiryDate.
     */
    private var fullExpiryDateString: String? = null

    private var bankLogoImage: Drawable? = null
        set(value) {
            if (value != null) {
                // Reuses the logo view if one exists; otherwise it is added once, pinned top-start
                // at a fixed height with a small top and start margin.
                val imageView = (findViewWithTag<ImageView>(BANK_LOGO_ICON_TAG)
                    ?: ImageView(context).apply {
                        tag = BANK_LOGO_ICON_TAG
                        scaleType = ImageView.ScaleType.FIT_START
                        addView(this, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            bankLogoHeight,
                            Gravity.START or Gravity.TOP
                        ).apply {
                            val margin = resources.getDimensionPixelOffset(R.dimen.ym_spaceXS)
                            setMargins(margin, margin, 0, 0)
                        })
                    })
                imageView.setImageDrawable(value)
            } else {
                removeView(findViewWithTag(BANK_LOGO_ICON_TAG))
            }
            field = value
        }

    public var cardNumber: CharSequence? = null
        set(value) {
            if (value != null) {
                // The number view is created once, centred vertically at the end edge, and keeps
                // the shade style it had when created until shade changes.
                val textView = (findViewWithTag<TextBodyView>(CARD_NUMBER_TEXT_TAG)
                    ?: TextBodyView(context).apply {
                        tag = CARD_NUMBER_TEXT_TAG
                        applyShade(expiry = false)
                        addView(this, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setMargins(0, 0,
                                getDimensionPixelOffset(R.dimen.ym_spaceS), 0)
                        })
                    }).apply {
                    // Only the last four characters are shown after the mask, e.g. "4111 1111 1111
                    // 1234" is shown as the mask followed by "1234".
                    text = MoneySourceFormatter.formatCardNumberWithDotMask(value.toString())
                    // Accessibility text spells out the same four characters separated by spaces,
                    // e.g. "1 2 3 4".
                    contentDescription = context.getString(
                        R.string.info_card_image_number,
                        MoneySourceFormatter.getVisibleNumberPart(value.toString())
                            .toList().joinToString(separator = " "))
                }
            } else {
                removeView(findViewWithTag(CARD_NUMBER_TEXT_TAG))
            }
            field = value
        }

    public var cardExpiryDate: String? = null
        set(value) {
            if (value != null) {
                // The expiry view sits at the bottom start with equal start and bottom margins and
                // uses the caption text size.
                val textView = (findViewWithTag<TextBodyView>(CARD_EXPIRY_DATE_TAG)
                    ?: TextBodyView(context).apply {
                        tag = CARD_EXPIRY_DATE_TAG
                        applyShade(expiry = true)

                        addView(this, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM).apply {
                            val margin = getDimensionPixelOffset(R.dimen.ym_spaceS)
                            setMargins(margin, 0, 0, margin)
                        })
                    }).apply {
                    text = value
                    // The spoken text uses fullExpiryDateString rather than the short displayed
                    // value.
                    contentDescription = context.getString(
                        R.string.info_card_image_expiry_date,
                        fullExpiryDateString)
                }
            } else {
                removeView(findViewWithTag(CARD_EXPIRY_DATE_TAG))
            }
            field = value
        }

    var progress: Boolean = false
        set(value) {
            // The spinner is created on the first assignment even when that value is false, and
            // afterwards only its visibility changes.
            val progressBar = (findViewWithTag<ProgressBar>(PROGRESS_TAG)
                ?: ProgressBar(context).apply {
                    tag = PROGRESS_TAG
                    isIndeterminate = true

                    addView(this, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER))
                })
            progressBar.setVisible(value)
            field = value
        }

    var textColor: Int? = null
        set(value) {
            // A null color is stored, but the text views keep whatever color they already have.
            value?.toInt()?.let { textColor ->
                field = value
                (findViewWithTag<View>(CARD_NUMBER_TEXT_TAG) as? TextBodyView)?.setTextColor(textColor)
                (findViewWithTag<View>(CARD_EXPIRY_DATE_TAG) as? TextBodyView)?.setTextColor(textColor)
            }
            field = value
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions are forced to EXACTLY the dimen sizes, so the card ignores the parent's
        // constraints and layout params.
        val newWidth = MeasureSpec.makeMeasureSpec(cardViewWidth, MeasureSpec.EXACTLY)
        val newHeight = MeasureSpec.makeMeasureSpec(cardViewHeight, MeasureSpec.EXACTLY)
        super.onMeasure(newWidth, newHeight)
    }

    /**
     * Order matters: shade is set first so new text views are created with its style and existing
     * ones are restyled. fullExpiryDateString is set before cardExpiryDate, so the expiry content
     * description built here uses the current model's value.
     */
    public fun setCardViewModel(model: CardDetailsModel) {
        shade = model.shade
        fullExpiryDateString = model.fullExpiryDateString
        cardNumber = model.cardNumber
        cardExpiryDate = model.cardExpiryDate
        bankLogoImage = model.bankLogo
        // This model background stays only when the front image gives no placeholder color;
        // otherwise the rounded gradient below replaces it.
        background = model.background
        model.frontImage?.let { imageModel ->
            textColor = imageModel.textColor
            imageModel.loadingPlaceholderColor?.toInt()?.let { color ->
                background = GradientDrawable().apply {
                    setColor(color)
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = resources.getDimension(R.dimen.ym_radiusS)
                }
            }
        }
    }

    /**
     * The setters and the shade restyling find their child views by these tags, so each tag must
     * stay unique within the card.
     */
    companion object {
        private const val CARD_NUMBER_TEXT_TAG = "TAG.CARD_NUMBER_TEXT"
        private const val CARD_EXPIRY_DATE_TAG = "TAG.CARD_EXPIRY_DATE"
        private const val BANK_LOGO_ICON_TAG = "TAG.BANK_LOGO_ICON"
        private const val PROGRESS_TAG = "TAG.PROGRESS"
    }
}
