/*
 * Binds a list of Onboarding tips into item_onboarding rows and flags each row's position for the
 * layout. flag is true only for the first row and flag2 only for the last, so a one-item list sets
 * both. items must be assigned before the RecyclerView asks for the item count, or the lateinit
 * access throws.
 */
package com.nordator.app.presentation.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingItemBinding
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Onboarding

open class TourTipsAdapter : RecyclerView.Adapter<TourTipsAdapter.ViewHolder>() {
    open class ViewHolder(view : View): RecyclerView.ViewHolder(view) {
        /**
         * Assigned right after construction in onCreateViewHolder; reading it before then throws.
         */
        lateinit var binding: OnboardingItemBinding
    }

    lateinit var items : ArrayList<Onboarding>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val onboarding: Onboarding = items[position]
        val isFirst: Boolean = position == 0
        val isLast: Boolean = position == items.size - 1

        holder.binding.apply {
            this.onboarding = onboarding
            flag = isFirst
            flag2 = isLast
            // Invalidating and then executing pending bindings makes a recycled row show its new
            // values in this same bind pass, before it is measured.
            invalidateAll()
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Builds the binding from the already inflated view rather than through DataBindingUtil,
        // and the holder takes binding.root as its item view.
        val binding = OnboardingItemBinding(inflater.inflate(R.layout.item_onboarding, parent, false))
        return ViewHolder(binding.root).also { holder ->
            holder.binding = binding
        }
    }

    override fun getItemCount(): Int = items.size
}
