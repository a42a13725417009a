/*
 * Builds a booking panel on a ConstraintLayout from an inflated AbstractSettingsFormBinding, and
 * restyles the same child views into one of six layouts picked by an integer passed to
 * setUseVariant. Each variant builds fresh LayoutParams for the views it moves, sets visibilities,
 * and calls setColorAndDrawable to tint the participants and date rows. A view that a branch does
 * not touch keeps its state from whichever variant ran before. The order of calls therefore
 * matters. Construction applies variant 3, and callers then switch variants and fill in
 * participants, date and price text through the public setters.
 */
package com.nordator.app.presentation.screens.product

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordator.app.R
import app.databinding.AbstractSettingsFormBinding
import androidx.appcompat.content.res.AppCompatResources
import kotlin.jvm.JvmOverloads
import utils.dpToPx

class AvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null
) : ConstraintLayout(context, attrs ) {

    /**
     * This property initializer runs before the init block below because it is declared first, so
     * every child view already exists when setUseVariant(3) runs. Passing true attaches the
     * inflated layout to this view right away.
     */
    val binding = AbstractSettingsFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Variant 3 is the default look. Any later setUseVariant call restyles on top of what this
        // leaves, including the GONE date row and hidden ticket views.
        setUseVariant(3)
    }

    /**
     * The text color changes together with the enabled flag, so a disabled button is also shown
     * dimmed. Variant 4 calls this with false.
     */
    fun setBookButtonEnable(isSelected: Boolean){
        if(isSelected){
            binding.btnBookNow.isEnabled =true
            binding.btnBookNow.setTextColor(binding.root.context.getColor(R.color.white))
        }else{
            binding.btnBookNow.isEnabled = false
            binding.btnBookNow.setTextColor(binding.root.context.getColor(R.color.lead))
        }
    }

    /**
     * GONE, not INVISIBLE, so the hidden button takes no space and views constrained to it can
     * move up.
     */
    fun setBookButtonVisible(isVisible: Boolean){
        binding.btnBookNow.visibility = if(isVisible){
            VISIBLE
        }else{
            GONE
        }
    }

    fun setOnBookNowListener(onBookNowListener: OnClickListener){
        binding.btnBookNow.setOnClickListener(onBookNowListener)
    }

    /**
     * Null and 0 both show the default picker title. Any other value, including a negative one, is
     * put into the participants_count format string.
     */
    fun setParticipantsNumbers(participantsCount: Int?){
        binding.tvParticipants.text = if (participantsCount == null || participantsCount == 0){
            context.getString(R.string.tour_detail_airbnb_guest_picker_default_title)
        }else{
            context.getString(R.string.participants_count, participantsCount)
        }
    }

    /**
     * Any non-null string is formatted into the date title, so a caller clears the date by passing
     * null.
     */
    fun setDate(date: String?){
        binding.tvDate.text = if (date!=null){
            context.getString(R.string.tour_detail_airbnb_date_picker_title, date)
        }else{
            context.getString(R.string.tour_detail_airbnb_date_picker_default_title)
        }
    }

    fun setOnParticipantsClickListener(onParticipantsClickListener: OnClickListener){
        binding.tvParticipants.setOnClickListener (onParticipantsClickListener)
    }
    fun setOnDateClickListener(onDateClickListener: OnClickListener){
        binding.tvDate.setOnClickListener (onDateClickListener)
    }
    /**
     * Callers set the price text through this view. Variant 1 reads its length when it runs, so
     * set the price before switching to variant 1.
     */
    fun getPriceTextView(): TextView{
        return binding.tvPrice
    }

    fun setPriceFree(price: String){
    }


    /**
     * Values outside 0 to 5 match no branch and leave the view unchanged. Each branch replaces
     * whole LayoutParams objects, so constraints from an earlier variant on those views do not
     * carry over.
     */
    fun setUseVariant(variantToUse: Int){
        when(variantToUse){
            // Variants 0 and 5 share one ticket layout. The flag only picks the ticket type label:
            // false shows product_standard_cta here and true shows product_button_book_now in
            // variant 5.
            0 -> {
                setUpVariantForTourWithTicket(false)
            }
            1 -> {
                setBackgroundResource(R.drawable.selector_style)
                binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23F)
                // The price sits below its header with a 4 dp top margin. Margins are truncated to
                // Int after dpToPx.
                val text_calendar_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                text_calendar_params.topToBottom = binding.tvPriceHeader.id
                text_calendar_params.setMargins(0,context.dpToPx(4f).toInt(),0,0)
                binding.tvPrice.layoutParams = text_calendar_params
                // The divider is 1 dp wide, and MATCH_CONSTRAINT makes its height span from the
                // price header top to the price bottom.
                val dividerLineParams = ConstraintLayout.LayoutParams(context.dpToPx(1f).toInt(),ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                dividerLineParams.topToTop = binding.tvPriceHeader.id
                dividerLineParams.bottomToBottom =  binding.tvPrice.id
                // a short price starts the divider after the header instead of the price
                if(binding.tvPrice.text.length<=4){
                    // For example, price text "€12" has length 3, so the divider starts after the
                    // header, while "€120.00" has length 7 and starts after the price itself.
                    dividerLineParams.startToEnd = binding.tvPriceHeader.id
                }else{
                    // The length is checked only when this variant is applied, so later changes to
                    // the price text do not move the divider.
                    dividerLineParams.startToEnd = binding.tvPrice.id
                }

                dividerLineParams. marginStart = context.dpToPx(16f).toInt()
                binding.dividerLine.layoutParams = dividerLineParams

                //text participants
                setParticipantsOnLayout(binding.tvInfoSubtitle.id)

                binding.tvDate.visibility = View.GONE
                binding.dividerLine.visibility = View.VISIBLE
                binding.tvTicketType.visibility = View.GONE
                binding.tvTicketHeader.visibility = View.GONE
                binding.tvPriceHeader.visibility = View.VISIBLE
                binding.tvInfoTitle.visibility = View.VISIBLE
                binding.tvInfoSubtitle.visibility = View.VISIBLE
                binding.btnBookNow.visibility = View.VISIBLE

                // The book button spans the root width directly below the participants row, with
                // all margins zeroed.
                val bookButtonParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                bookButtonParams.topToBottom = binding.tvParticipants.id
                bookButtonParams.startToStart = binding.root.id
                bookButtonParams.endToEnd = binding.root.id
                bookButtonParams.setMargins(0,0,0,0)
                binding.btnBookNow.layoutParams = bookButtonParams

                setColorAndDrawable(R.color.white)
            }
            2 -> {
                // Resource 0 clears the selector background that the other variants set.
                setBackgroundResource(0)
                binding.tvDate.visibility = View.VISIBLE
                binding.tvParticipants.visibility = View.VISIBLE
                binding.tvPrice.visibility = View.GONE
                binding.tvPriceHeader.visibility = View.GONE
                binding.tvTicketHeader.visibility = View.GONE
                binding.dividerLine.visibility = View.GONE
                binding.tvTicketType.visibility = View.GONE
                binding.tvInfoTitle.visibility = View.GONE
                binding.tvInfoSubtitle.visibility = View.GONE
                binding.btnBookNow.visibility = View.GONE

                // Gray tinting sets this variant apart from the others, which all tint white.
                setColorAndDrawable(R.color.gray686)

                // The participants row is pinned to the top of the root with a 16 dp top margin.
                // The date row below it gets 16 dp above and below, so the two rows stack as a
                // plain picker list.
                val participants_butt_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                participants_butt_params.startToStart = binding.root.id
                participants_butt_params.topToTop = binding.root.id
                participants_butt_params.endToEnd = binding.root.id
                participants_butt_params.setMargins(0,context.dpToPx(16f).toInt(),0,0)
                binding.tvParticipants.layoutParams = participants_butt_params

                val date_butt_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                date_butt_params.startToStart = binding.root.id
                date_butt_params.topToBottom = binding.tvParticipants.id
                date_butt_params.endToEnd = binding.root.id
                date_butt_params.setMargins(0,context.dpToPx(16f).toInt(),0,context.dpToPx(16f).toInt())
                binding.tvDate.layoutParams = date_butt_params
            }
            // tvPrice and btnBookNow visibility are not set in this branch, so they keep their
            // earlier values, for example staying GONE after variant 2.
            3 -> {
                setBackgroundResource(R.drawable.selector_style)
                binding.tvDate.visibility = View.GONE
                binding.tvTicketType.visibility = View.GONE
                binding.tvTicketHeader.visibility = View.GONE
                binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                binding.tvPriceHeader.visibility = View.GONE
                binding.dividerLine.visibility = View.VISIBLE
                // The price is centered vertically on the divider because both its top and bottom
                // are tied to the divider.
                val text_calendar_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                text_calendar_params.topToTop = binding.dividerLine.id
                text_calendar_params.bottomToBottom = binding.dividerLine.id
                binding.tvPrice.layoutParams = text_calendar_params

                // The divider starts 16 dp after the price and stretches from the info title top
                // to the info subtitle bottom.
                val dividerLineParams = ConstraintLayout.LayoutParams(context.dpToPx(1f).toInt(),ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                dividerLineParams.startToEnd = binding.tvPrice.id
                dividerLineParams.topToTop = binding.tvInfoTitle.id
                dividerLineParams.bottomToBottom =  binding.tvInfoSubtitle.id
                dividerLineParams. marginStart = context.dpToPx(16f).toInt()
                binding.dividerLine.layoutParams = dividerLineParams

                binding.tvInfoTitle.visibility = View.VISIBLE
                binding.tvInfoSubtitle.visibility = View.VISIBLE

                //text participants
                setParticipantsOnLayout(binding.tvInfoSubtitle.id)
                setColorAndDrawable(R.color.white)

            }
            // Sold-out state: any price text set earlier is replaced by the sold-out header, and
            // the book button stays visible but disabled.
            4 ->{
                setBackgroundResource(R.drawable.selector_style)
                binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

                // Only a top constraint is set, so the price sits at the top of the root.
                val text_calendar_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                text_calendar_params.topToTop = binding.root.id
                binding.tvPrice.layoutParams = text_calendar_params

                // tvDate visibility is not set here, so the date row keeps its previous state,
                // which is GONE after the default variant.
                binding.tvParticipants.visibility = View.GONE
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = context.getString(R.string.header_classes_sold_out)
                binding.tvPriceHeader.visibility = View.GONE
                binding.tvTicketHeader.visibility = View.GONE
                binding.dividerLine.visibility = View.GONE
                binding.tvInfoTitle.visibility = View.GONE
                binding.tvInfoSubtitle.visibility = View.GONE
                binding.btnBookNow.visibility = View.VISIBLE

                val bookButtonParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                bookButtonParams.topToBottom = binding.tvPrice.id
                bookButtonParams.startToStart = binding.root.id
                bookButtonParams.endToEnd = binding.root.id
                // The top margin of 12 goes straight to setMargins, which takes pixels, unlike the
                // dpToPx margins in the other variants.
                bookButtonParams.setMargins(0,12,0,0)
                binding.btnBookNow.layoutParams = bookButtonParams
                setBookButtonEnable(false)
            }
            5 -> {
                setUpVariantForTourWithTicket(true)
            }
        }
    }

    /**
     * This is the ticket layout for variants 0 and 5. The price sits under the ticket header, the
     * participants row goes under the date, and the divider runs from the ticket header top to the
     * price bottom.
     */
    private fun setUpVariantForTourWithTicket(isPreorder: Boolean){
        setBackgroundResource(R.drawable.selector_style)
        binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

        val text_calendar_params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        text_calendar_params.topToBottom = binding.tvTicketHeader.id
        binding.tvPrice.layoutParams = text_calendar_params

        // Participants are anchored below the date here, while variants 1 and 3 anchor them below
        // the info subtitle.
        setParticipantsOnLayout(binding.tvDate.id)

        val dividerLineParams = ConstraintLayout.LayoutParams(context.dpToPx(1f).toInt(),ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        dividerLineParams.topToTop = binding.tvTicketHeader.id
        dividerLineParams.bottomToBottom = binding.tvPrice.id
        dividerLineParams.startToEnd = binding.tvPrice.id
        dividerLineParams.marginStart = context.dpToPx(16f).toInt()
        binding.dividerLine.layoutParams = dividerLineParams
        binding.tvDate.visibility = View.VISIBLE
        binding.dividerLine.visibility = View.VISIBLE
        binding.tvTicketHeader.visibility = View.VISIBLE
        binding.tvTicketType.visibility = View.VISIBLE
        binding.tvTicketType.text = if(isPreorder){
            context.getString(R.string.product_button_book_now)
        }else{
            context.getString(R.string.product_standard_cta)
        }
        binding.tvPriceHeader.visibility = View.GONE
        // The separate book button is hidden in this layout, while the ticket views are shown.
        binding.btnBookNow.visibility = View.GONE
        binding.tvInfoTitle.visibility = View.GONE
        binding.tvInfoSubtitle.visibility = View.GONE
        setColorAndDrawable(R.color.white)
    }

    /**
     * Makes the participants row full width and visible, placed 8 dp below the view whose id is
     * passed in. Each caller passes the view it should follow.
     */
    private fun setParticipantsOnLayout(id: Int){
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        param.topToBottom = id
        param.setMargins(0, context.dpToPx(8f).toInt(), 0, 0)
        binding.tvParticipants.layoutParams = param
        binding.tvParticipants.visibility = View.VISIBLE
    }

    /**
     * Applies one color to the text and to both compound drawables of the participants and date
     * views. If getDrawable returns null, that drawable slot is left empty.
     */
    private fun setColorAndDrawable(color: Int){
        // mutate() gives this view its own drawable state, so tinting does not recolor other users
        // of the same drawable resource. The color argument is a color resource id, resolved
        // through getColor.
        var top1 = AppCompatResources.getDrawable(binding.tvParticipants.context, R.drawable.ic_arrow_drop_down)?.mutate()?.apply{
            setTint(binding.tvParticipants.context.getColor(color))
        }
        var end1 = AppCompatResources.getDrawable(binding.tvParticipants.context, R.drawable.circle_filled_white)?.mutate()?.apply{
            setTint(binding.tvParticipants.context.getColor(color))
        }
        binding.tvParticipants.setTextColor(binding.tvParticipants.context.getColor(color))
        // The relative setter puts the first drawable at the start and the second at the end. Top
        // and bottom stay empty even though the variables are named top.
        binding.tvParticipants.setCompoundDrawablesRelativeWithIntrinsicBounds(top1,null,
            end1,null)

        // The date row gets the same treatment with a calendar icon, so both rows always share one
        // tint.
        var top2 = AppCompatResources.getDrawable(binding.tvDate.context, R.drawable.ic_calendar_filled)?.mutate()?.apply{
            setTint(binding.tvDate.context.getColor(color))
        }
        var end2 = AppCompatResources.getDrawable(binding.tvDate.context, R.drawable.circle_filled_white)?.mutate()?.apply{
            setTint(binding.tvDate.context.getColor(color))
        }
        binding.tvDate.setTextColor(binding.tvDate.context.getColor(color))
        binding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(top2,null,
            end2,null)

    }
}
