/*
 * A ConstraintLayout card that inflates AvailabilityBinding into itself and switches between six
 * display variants, numbered 0 to 5, through setUseVariant. Each variant sets the background,
 * shows or hides child views and replaces the layout params of the views it moves, then retints
 * the text and icons. Callers fill in content with setParticipantsNumbers, setDate and the
 * TextView returned by getPriceTextView, and attach click handlers to the book button, date row
 * and participants row. Variants only change what they touch, so the order of calls matters: text,
 * typeface and params set by one variant stay until something else overwrites them.
 */
package com.nordator.app.presentation.product

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.nordator.app.R

import dm.AvailabilityBinding

import do_.dpToPx

class AvailabilityView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this card
     * and keep the ids that the constraints below refer to.
     */
    private val binding = AvailabilityBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A new card starts in variant 3, with price, divider, arrival text, info button and
        // participants row shown in white on the aquamarine background, until a caller picks
        // another variant.
        setUseVariant(3)
    }

    /**
     * Tints the leading and trailing icons and the text of both the participants and date rows
     * with one colour. Each drawable is mutated before it is tinted, so the tint never touches
     * the icons elsewhere.
     */
    private fun setColorAndDrawable(colorRes: Int) {
        with(binding.tvParticipants) {
            val participantIcon = ContextCompat.getDrawable(context, R.drawable.ic_participant)?.mutate()?.apply {
                setTint(context.getColor(colorRes))
            }
            val editIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit)?.mutate()?.apply {
                setTint(context.getColor(colorRes))
            }
            setTextColor(this.context.getColor(colorRes))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                participantIcon, null, editIcon, null
            )
        }
        with(binding.tvDate) {
            val participantIcon = ContextCompat.getDrawable(context, R.drawable.ic_month_calendar)?.mutate()?.apply {
                setTint(context.getColor(colorRes))
            }
            val editIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit)?.mutate()?.apply {
                setTint(context.getColor(colorRes))
            }
            setTextColor(this.context.getColor(colorRes))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                participantIcon, null, editIcon, null
            )
        }
    }

    /**
     * Replaces tvParticipants' layout params with a full-width, wrap-height set placed 8dp below
     * the view whose id is passed in, so any constraints it had before are dropped. Variants 0 and
     * 2 hang it under tvDate, and variants 1, 3 and 5 under ibInfo.
     */
    private fun setParticipantsOnLayout(relative: Int) {
        with(binding.tvParticipants) {
            val participantsLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = relative
                setMargins(0, dpToPx(this@AvailabilityView.context, 8f).toInt(), 0, 0)
            }
            layoutParams = participantsLayoutParams
        }
    }

    /**
     * Values outside 0 to 5 match no branch and leave the card unchanged. Each branch builds new
     * LayoutParams objects instead of editing the current ones, so a moved view loses every
     * constraint from XML or from the previous variant. Views a branch doesn't reassign keep their
     * old params.
     */
    fun setUseVariant(variantToUse: Int) {
        with(binding) {
            when (variantToUse) {
                0 -> {
                    // Variant 0 puts the price (18sp) under the arrow icon, a divider to its right
                    // and the participants row under the date row, and hides the book button, info
                    // button and arrival text.
                    setBackgroundResource(R.drawable.aquamarine_rect_cornrad24)
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    val priceConstraintLayoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToBottom = arrowIcon.id
                    }
                    tvPrice.layoutParams = priceConstraintLayoutParams
                    setParticipantsOnLayout(tvDate.id)
                    // A height of 0 means match-constraints in ConstraintLayout, so this 1dp-wide
                    // divider stretches from the arrow's top to the price's bottom and sits 16dp
                    // after the price.
                    val dateViewLayoutParams = LayoutParams(dpToPx(context, 1f).toInt(), 0).apply {
                        topToTop = arrowIcon.id
                        bottomToBottom = tvPrice.id
                        startToEnd = tvPrice.id
                        marginStart = dpToPx(context, 16f).toInt()
                    }
                    vDate.layoutParams = dateViewLayoutParams
                    tvDate.isVisible = true
                    vDate.isVisible = true
                    arrowIcon.isVisible = true
                    tvPrice.isVisible = true
                    tvParticipants.isVisible = true
                    tvDateTime.isVisible = true
                    tvPriceAdditional.isVisible = false
                    btBook.isVisible = false
                    tvArrivalText.isVisible = false
                    ibInfo.isVisible = false

                    setColorAndDrawable(R.color.white)
                }

                // Variant 1 shows the larger (23sp) price 4dp under the additional price label,
                // with the arrival text, info button and a full-width book button, and hides the
                // date rows and the arrow.
                1 -> {
                    setBackgroundResource(R.drawable.aquamarine_rect_cornrad24)
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    val priceConstraintLayoutParamsForOne = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToBottom = tvPriceAdditional.id
                        setMargins(0, dpToPx(context, 4f).toInt(), 0, 0)
                    }
                    tvPrice.layoutParams = priceConstraintLayoutParamsForOne

                    // The price length is read once, when this variant is applied. For example,
                    // "990₽" (4 characters) anchors the divider after tvPriceAdditional, while "1
                    // 990 ₽" (7 characters) anchors it after tvPrice. Price text set later doesn't
                    // move the divider, so set the price before calling setUseVariant(1).
                    val dataViewLayoutParamsForOne = LayoutParams(dpToPx(context, 1f).toInt(), 0).apply {
                        topToTop = tvPriceAdditional.id
                        bottomToBottom = tvPrice.id
                        // A short price sits after the wider additional price label
                        if (tvPrice.text.length <= 4) {
                            startToEnd = tvPriceAdditional.id
                        } else {
                            startToEnd = tvPrice.id
                        }
                        marginStart = dpToPx(context, 16f).toInt()
                    }
                    vDate.layoutParams = dataViewLayoutParamsForOne

                    setParticipantsOnLayout(ibInfo.id)
                    tvDate.isVisible = false
                    vDate.isVisible = true
                    tvDateTime.isVisible = false
                    arrowIcon.isVisible = false
                    tvPriceAdditional.isVisible = true
                    tvArrivalText.isVisible = true
                    tvPrice.isVisible = true
                    tvParticipants.isVisible = true
                    ibInfo.isVisible = true
                    btBook.isVisible = true

                    val buttonBookBtLayoutParamsForOne = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The book button spans the card from the start edge to the end edge,
                        // directly below the participants row, with all margins cleared.
                        topToBottom = binding.tvParticipants.id
                        startToStart = root.id
                        endToEnd = root.id
                        setMargins(0, 0, 0, 0)
                    }
                    btBook.layoutParams = buttonBookBtLayoutParamsForOne

                    setColorAndDrawable(R.color.white)
                }

                2 -> {
                    // Variant 2 clears the background with resource 0 and shows only the date and
                    // participants rows, tinted black instead of white.
                    setBackgroundResource(0)
                    tvDate.isVisible = true
                    tvPrice.isVisible = false
                    tvParticipants.isVisible = true
                    tvPriceAdditional.isVisible = false
                    arrowIcon.isVisible = false
                    vDate.isVisible = false
                    tvArrivalText.isVisible = false
                    ibInfo.isVisible = false
                    btBook.isVisible = false

                    setColorAndDrawable(R.color.black)

                    val dateViewPaddingBtLayoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The date row is pinned full-width to the top of the card with a 16dp
                        // bottom margin, and the participants row is then placed under it.
                        startToStart = root.id
                        topToTop = root.id
                        endToEnd = root.id
                        setMargins(0, 0, 0, dpToPx(context, 16f).toInt())
                    }
                    tvDate.layoutParams = dateViewPaddingBtLayoutParams
                    setParticipantsOnLayout(tvDate.id)
                }

                3 -> {
                    // Variant 3 is the default from init: no date rows or arrow, price (18sp)
                    // beside the divider, plus the arrival text and info button.
                    setBackgroundResource(R.drawable.aquamarine_rect_cornrad24)
                    tvDate.isVisible = false
                    tvDateTime.isVisible = false
                    arrowIcon.isVisible = false
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    tvPriceAdditional.isVisible = false
                    vDate.isVisible = true
                    tvPrice.isVisible = true
                    tvParticipants.isVisible = true

                    val participantsBtLayoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Constraining both the top and bottom of the price to the divider centres
                        // the price vertically on it.
                        topToTop = vDate.id
                        bottomToBottom = vDate.id
                    }
                    tvPrice.layoutParams = participantsBtLayoutParams

                    val dataViewLayoutParams = LayoutParams(dpToPx(context, 1f).toInt(), 0).apply {
                        startToEnd = tvPrice.id
                        // The divider's height runs from the top of the arrival text to the bottom
                        // of the info button.
                        topToTop = tvArrivalText.id
                        bottomToBottom = ibInfo.id
                        marginStart = dpToPx(context, 16f).toInt()
                    }
                    vDate.layoutParams = dataViewLayoutParams
                    tvArrivalText.isVisible = true
                    ibInfo.isVisible = true

                    setParticipantsOnLayout(ibInfo.id)

                    setColorAndDrawable(R.color.white)
                }

                4 -> {
                    // Variant 4 shows only the unavailable message in the price view and a
                    // disabled book button. It doesn't call setColorAndDrawable, so the tint from
                    // the previous variant stays.
                    setBackgroundResource(R.drawable.aquamarine_rect_cornrad24)
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

                    val priceLayoutParamsForFourthVariant = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only the top of the price is constrained, so it sits at the top of the
                        // card and keeps no horizontal constraint from earlier variants.
                        topToTop = root.id
                    }
                    tvPrice.layoutParams = priceLayoutParamsForFourthVariant
                    tvParticipants.isVisible = false
                    tvPrice.isVisible = true

                    // This variant overwrites the price text with the unavailable message.
                    // Switching to another variant does not restore the price text.
                    tvPrice.text = context.getString(R.string.store_product_unavailable)
                    tvPriceAdditional.isVisible = false
                    arrowIcon.isVisible = false
                    vDate.isVisible = false
                    tvArrivalText.isVisible = false
                    ibInfo.isVisible = false
                    btBook.isVisible = true

                    val layoutParamsButton = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToBottom = tvPrice.id
                        startToStart = root.id
                        endToEnd = root.id
                        setMargins(0, 12, 0, 0)
                    }
                    btBook.layoutParams = layoutParamsButton

                    // Disabling the button here also greys its text; a caller has to call
                    // setBookButtonEnable(true) to make it clickable again.
                    setBookButtonEnable(false)
                }

                5 -> {
                    // Variant 5 shows the price (23sp), the divider, a bold "preorder" label and
                    // the book button. vDate keeps whatever layout params it already had, because
                    // this branch doesn't replace them.
                    setBackgroundResource(R.drawable.aquamarine_rect_cornrad24)
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    val priceConstraintLayoutParamsForFifth = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // tvPriceAdditional is hidden (GONE) in this variant, and ConstraintLayout
                        // collapses a gone view to a point, so the price ends up near where that
                        // label would start.
                        topToBottom = tvPriceAdditional.id
                        setMargins(0, dpToPx(context, 4f).toInt(), 0, 0)
                    }
                    tvPrice.layoutParams = priceConstraintLayoutParamsForFifth

                    setParticipantsOnLayout(ibInfo.id)
                    tvDate.isVisible = false
                    vDate.isVisible = true
                    tvDateTime.isVisible = false
                    arrowIcon.isVisible = false
                    tvPriceAdditional.isVisible = false
                    tvArrivalText.isVisible = true
                    ibInfo.isVisible = false
                    tvPrice.isVisible = true
                    tvParticipants.isVisible = true
                    btBook.isVisible = true

                    // These text, typeface and size changes to tvArrivalText stay after switching
                    // to another variant, because no other branch resets them.
                    tvArrivalText.text = getContext().getText(R.string.preorder)
                    tvArrivalText.typeface = Typeface.DEFAULT_BOLD
                    tvArrivalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    val priceConstraintLayoutParamsForFive2 = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The preorder label is centred vertically on the price, sits 16dp after
                        // the divider and is constrained to the card's end.
                        topToTop = tvPrice.id
                        startToEnd = vDate.id
                        bottomToBottom = tvPrice.id
                        endToEnd = root.id
                        setMargins(dpToPx(context, 16f).toInt(), 0, 0, 0)
                    }
                    tvArrivalText.layoutParams = priceConstraintLayoutParamsForFive2

                    val buttonBookLayoutParamsForFive = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToBottom = tvParticipants.id
                        startToStart = root.id
                        endToEnd = root.id
                        setMargins(0, 0, 0, 0)
                    }
                    btBook.layoutParams = buttonBookLayoutParamsForFive

                    setColorAndDrawable(R.color.white)
                }
            }
        }
    }

    /**
     * true enables the button with white text; false disables it and sets the
     * button_background_alfa_23 colour. The text colour is set by hand on every call instead of
     * following the enabled state.
     */
    fun setBookButtonEnable(isSelected: Boolean) {
        binding.btBook.apply {
            if (isSelected) {
                this.isEnabled = true
                this.setTextColor(binding.root.context.getColor(R.color.white))
            } else {
                this.isEnabled = false
                this.setTextColor(binding.root.context.getColor(R.color.button_background_alfa_23))
            }
        }

    }

    /**
     * Both null and 0 show the choose-participant prompt. Any other count, for example 3, is
     * formatted into checkout_participants.
     */
    fun setParticipantsNumbers(participantsCount: Int?) {
        with(binding) {
            tvParticipants.text = if (participantsCount != null && participantsCount != 0) {
                context.getString(R.string.checkout_participants, participantsCount)
            } else {
                context.getString(R.string.checkout_choose_participant)
            }
        }
    }

    fun setPriceFree(price: String) {
    }

    /**
     * Callers write the price through this view. Variant 1 reads its length and variant 4
     * overwrites its text, so the order of these calls changes what is shown.
     */
    fun getPriceTextView(): TextView {
        return binding.tvPrice
    }

    /**
     * When a date is given, it is shown through the formatted checkout_date string.
     */
    fun setDate(date: String?) {
        // A null date falls back to the checkout_choose_date prompt.
        binding.tvDate.apply {
            text = if (date != null) {
                binding.root.context.getString(R.string.checkout_date, date)
            } else {
                binding.root.context.getString(R.string.checkout_choose_date)
            }
        }
    }

    fun setOnBookNowListener(onBookNowListener: OnClickListener) {
        // Replaces any listener set earlier on the book button; clicks are ignored while variant 4
        // keeps the button disabled.
        binding.btBook.setOnClickListener(onBookNowListener)
    }

    fun setOnDateClickListener(onDateClickListener: OnClickListener) {
        // Variants 1, 3 and 5 hide tvDate, so this listener is only reachable in variants that
        // leave the date row visible.
        binding.tvDate.setOnClickListener(onDateClickListener)
    }

    fun setOnParticipantsClickListener(onParticipantsClickListener: OnClickListener) {
        // Variant 4 hides the participants row, so this listener is not reachable there.
        binding.tvParticipants.setOnClickListener(onParticipantsClickListener)
    }

}
