/*
 * Shows a fully expanded bottom sheet that lists store categories decoded from a JSON argument,
 * above which sits one message banner. onViewCreated builds the adapter and wires its callbacks.
 * Count changes and the date alert use the red bold look through showMessage, and an info click
 * restores the neutral look with the important_info text. All of these go through styleMessage,
 * the only place that sets the banner's look, text and visibility. getValidCategories reads the
 * adapter back later, so it relies on onViewCreated having run with arguments.
 */
package com.nordator.app.presentation.checkout.dialogs

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.nordator.app.R
import com.nordator.app.presentation.checkout.data.StoreCategory
import databinding.ParticipantsDialogBinding
import utils.CheckoutUtils
import adapter.ParticipantsAdapter
import adapter.ParticipantsAdapterListener
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import listener.ParticipantsDialogListener

class ParticipantsDialogFragment : BottomSheetDialogFragment() {
    var listener: ParticipantsDialogListener? = null
    lateinit var binding: ParticipantsDialogBinding
    lateinit var adapter: ParticipantsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first. The parent fragment is tried only if the activity
        // does not implement the listener, and listener stays null if neither does.
        listener = activity as? ParticipantsDialogListener
        if (listener == null) {
            listener = parentFragment as? ParticipantsDialogListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, because the fragment adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fragment_participants, null, false)
        binding.lifecycleOwner = this
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With null arguments nothing here runs and adapter stays uninitialized, so
        // getValidCategories must not be called in that case.
        arguments?.let { bundle ->
            val categories = Gson().fromJson<List<StoreCategory>>(
                arguments?.getString("categories"), ParticipantsCategoriesTypeToken().type
            ) ?: emptyList()
            // A missing or null categories string makes Gson return null, which falls back to an
            // empty list.
            adapter = ParticipantsAdapter(categories)
            adapter.listener = object : ParticipantsAdapterListener {
                override fun onCountChanged(count: Int) {
                    // Each count change replaces the banner with the red bold look and the ticket
                    // icon.
                    showMessage(
                        this@ParticipantsDialogFragment,
                        context?.getString(R.string.available_ticket_number, count) ?: "",
                        R.drawable.ic_horizontal_ticket
                    )
                }

                override fun onInfoClicked() {
                    // Restores the neutral look with no icon. A missing or empty important_info
                    // hides the banner.
                    styleMessage(
                        bundle.getString("important_info") ?: "",
                        icon = null,
                        background = R.drawable.black_alpho_6_background,
                        textStyle = Typeface.DEFAULT,
                        textColor = R.color.black_alpha_50
                    )
                }
            }
            binding.categoriesList.adapter = adapter
            binding.categoriesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A missing key leaves the banner as the layout defines it, and an empty value hides
            // it.
            bundle.getString("important_info")?.let { infoText ->
                if (infoText.isNotEmpty()) {
                    binding.messageView.text = infoText
                } else {
                    binding.messageView.visibility = View.GONE
                }
            }
            // Runs after the important_info step, so when both are present the date alert's text
            // and look win.
            arguments?.getString("info_alert_date")?.let { infoText ->
                showMessage(this@ParticipantsDialogFragment, infoText, R.drawable.ic_sad_smile)
            }
        }
    }

    fun styleMessage(
        text: String,
        @DrawableRes icon: Int?,
        @DrawableRes background: Int,
        textStyle: Typeface,
        @ColorRes textColor: Int
    ) {
        // Every property is set on each call so nothing from the previous message carries over.
        // For example, a null icon clears the icon that showMessage set earlier.
        with(binding.messageView) {
            this.background = ContextCompat.getDrawable(requireContext(), background)
            setTypeface(textStyle)
            setTextColor(requireContext().getColor(textColor))
            setCompoundDrawablesWithIntrinsicBounds(icon?.let { ContextCompat.getDrawable(requireContext(), it) }, null, null, null)
            this.text = text
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Keeps only categories with a non-empty validWithIds. For example, three categories where one
     * has an empty validWithIds give a list of two.
     */
    fun getValidCategories(): ArrayList<StoreCategory> {
        val categories: List<StoreCategory> = CheckoutUtils.copyCategories(adapter.categories)
        val filteredCategories = ArrayList<StoreCategory>()
        categories.forEach {
            if (it.validWithIds.isNotEmpty()) {
                filteredCategories.add(it)
            }
        }
        return filteredCategories
    }

    companion object {
        /**
         * Applies the alert look: red-tinted background, bold black text and the given icon.
         */
        fun showMessage(
            fragment: ParticipantsDialogFragment,
            message: String,
            @DrawableRes icon: Int?
        ) {
            fragment.styleMessage(
                message, icon,
                background = R.drawable.red_alpha_10_backfround, Typeface.DEFAULT_BOLD, R.color.black
            )
        }
    }
}
