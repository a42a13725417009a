/*
 * Shows the participant categories decoded from the JSON arguments in a recycler through a
 * CategoriesAdapter. Every adapter change writes the items back into the same arguments bundle and
 * passes the filtered selection to the FailureResult listener found in onAttach. Other arguments
 * set the title text, show or hide the back button, and add an info banner. The banner shares
 * titleView with the title, so it is applied last and overrides the title.
 */
package app.timeslots

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.RecyclerBaseBinding
import app.event.coroutines.filterPositiveCategories
import app.event.coroutines.setVisible
import app.payments.ContextDrawables

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.screens.checkout.adapters.CategoriesAdapter
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior

/**
 * Bottom sheet listing participant categories; every change reports the current selection together
 * with the arguments, which keep the changed amounts.
 */
class ParticipantsDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: RecyclerBaseBinding

    /**
     * This is assigned only when arguments exist; without them getSelectedCategories throws
     * because the lateinit property is still unset.
     */
    lateinit var adapter: CategoriesAdapter

    /**
     * The activity is checked before the parent fragment; the listener stays null when neither
     * implements FailureResult.
     */
    var listener: FailureResult? = null

    /**
     * A warning style with a rounded warning background, bold typeface and black text.
     */
    fun showInfoAlert(infoAlertText: String, icon: Int?) {
        setInfoBanner(infoAlertText, icon, R.drawable.rounded_warning, Typeface.DEFAULT_BOLD, R.color.black)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as? FailureResult ?: parentFragment as? FailureResult
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.checkout_categories_sheet,
            null,
            false
        )

        binding.dialog = this
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            val gson = Gson()
            // A missing "categories" argument makes fromJson return null, which becomes an empty
            // list.
            val list = gson.fromJson<List<StoreCategory>>(
                arguments?.getString(PARAM_CATEGORIES),
                object : TypeToken<List<StoreCategory?>?>() {}.type
            ) ?: emptyList()

            // The same Gson instance decodes the items here and encodes them again on each change.
            adapter = CategoriesAdapter(list).apply {
                // Keeps the amounts in the arguments (the sheet made again shows them) and hands the chosen ones to the host.
                onCategoryChanged = { args.putString(PARAM_CATEGORIES, gson.toJson(items)); listener?.onParticipantsChanged(getSelectedCategories(), args) }
            }

            binding.recycler.setAdapter(adapter)
            binding.recycler.setLayoutManager(LinearLayoutManager(context))

            // A non-empty value sets the title and an empty value hides it; if the key is absent,
            // the layout's own title is kept.
            args.getString("important_info")?.let { info ->
                if (info.isNotEmpty()) {
                    binding.titleView.text = info
                } else {
                    binding.titleView.visibility = View.GONE
                }
            }

            // The back button appears only when "has_date" is true.
            setVisible(
                binding.ivBack,
                arguments?.getBoolean("has_date") ?: false
            )

            arguments?.let { args ->
                args.getString("info_alert_date")?.let {
                    // This runs after the title step, so the alert text, style and visibility
                    // replace whatever that step set.
                    showInfoAlert(it, R.drawable.ic_information_circle)
                }
            }
        }
    }

    /**
     * Keeps the categories that pass filterPositiveCategories and have at least one validWithIds
     * entry, and returns them in a new ArrayList.
     */
    fun getSelectedCategories(): ArrayList<StoreCategory> {
        return adapter.items.filterPositiveCategories()
            .filterTo(ArrayList()) { category: StoreCategory -> category.validWithIds.size > 0 }
    }

    /**
     * The icon goes to the start (left) side; a null icon removes any existing compound drawable.
     */
    private fun setInfoBanner(text: String, icon: Int?, @DrawableRes background: Int, typeface: Typeface, @ColorRes textColor: Int) {
        binding.titleView.apply {
            setBackground(
                ContextDrawables.getDrawable(
                    requireContext(),
                    background
                )
            )
            setTypeface(typeface)
            setTextColor(requireContext().getColor(textColor))
            setCompoundDrawablesWithIntrinsicBounds(
                icon?.let {
                    ContextDrawables.getDrawable(
                        requireContext(),
                        it
                    )
                },
                null,
                null,
                null
            )
            setText(text)
            // Empty text hides the view; any other text shows it again even if the title step hid
            // it.
            visibility = if (text.length == 0) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * The same key is used to read the categories and to write the changed amounts back.
         */
        private const val PARAM_CATEGORIES = "categories"
    }
}
