/*
 * Shows timeslots as selectable captions, with a single selection tracked by position. A tap on a
 * slot that has capacity stores its position and rebinds every row. The selected row writes
 * selectedTime while it binds, so selectedTime follows the binding rather than the tap. Null
 * entries show blank, and sold-out slots are greyed and ignore taps.
 */
package com.nordator.app.presentation.screens.checkout.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.presentation.screens.checkout.data.StoreTimeslot
import com.nordator.app.presentation.screens.checkout.data.TimeslotData
import app.databinding.AbstractFrameBinding
import dates.DateFormatter
import androidx.databinding.DataBindingUtil

class TimeslotsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is asked for its size, since reading an unset lateinit
     * throws.
     */
    lateinit var timeslots: List<StoreTimeslot?>

    /**
     * Starts at 0, so the first row is marked until a tap moves the mark.
     */
    var selectedPosition: Int = 0
    var selectedTime: TimeslotData? = null

    override fun getItemCount(): Int {
        return timeslots.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AbstractFrameBinding>(inflater, R.layout.item_timeslot_redesign, parent, false)
        val context = parent.context
        return TimeslotViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeslotViewHolder
        // Null entries still count as rows but are shown empty.
        val timeslot = timeslots[position] ?: run {
            holder.binding.frameLayout.setOnClickListener(null)
            holder.binding.captionView.text = ""
            holder.binding.captionView.setBackgroundColor(Color.TRANSPARENT)
            return
        }

        with(holder) {
            with(binding) {
                // A slot with no seats left is not picked; a picked one is marked and the old one unmarked.
                frameLayout.setOnClickListener {
                    if (timeslot.capacity > 0) {
                        selectedPosition = holder.layoutPosition
                        notifyDataSetChanged()
                    }
                }
                if (layoutPosition == selectedPosition) {
                    // A marked slot with no capacity clears selectedTime; if the marked row is a
                    // null entry this line is never reached and selectedTime keeps its old value.
                    selectedTime = if (timeslot.capacity > 0) timeslot.time else null
                    captionView.setBackgroundResource(R.drawable.shape_button)
                    captionView.setTextColor(Color.WHITE)
                } else {
                    captionView.setBackgroundColor(Color.TRANSPARENT)
                    val color = captionView.context?.getColor(R.color.black) ?: Color.BLACK
                    captionView.setTextColor(color)
                }

                val label = DateFormatter.formatTime(timeslot.time.toCalendar())
                captionView.text = label
                // Sold-out slots are shown greyed out
                if (timeslot.capacity <= 0) {
                    // This runs after the selection colours, so a marked sold-out slot, such as
                    // row 0 at the start, keeps the marked background with grey text.
                    captionView.setTextColor(context.getColor(R.color.black_40percent))
                }
            }
        }
    }

    inner class TimeslotViewHolder(val binding: AbstractFrameBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)
}
