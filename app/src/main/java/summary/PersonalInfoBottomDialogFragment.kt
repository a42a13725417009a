/*
 * Shows a bottom sheet that summarizes a checkout choice. newInstance stores the date, time,
 * categories, product and discount as Gson JSON strings in the fragment's arguments. onCreateView
 * inflates the layout into binding and expands the sheet, and onViewCreated then reads the
 * arguments back into the fragment's CheckoutViewModel. From those view model fields it fills the
 * header with the title, rating, review count, price and image, builds a list of summary rows and
 * hands the visible ones to a new SummaryAdapter. binding must be set before onViewCreated runs,
 * which the fragment lifecycle order ensures.
 */
package summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.checkout2.CheckoutViewModel
import app.databinding.ProfileHeaderBinding
import app.event.coroutines.filterPositiveCategories
import app.event.coroutines.formatDurationRange
import app.event.coroutines.formatPrice
import app.event.coroutines.setVisible
import app.pricing.formatSummaryPrice
import app.pricing.totalAmount
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.network.data.store.response.isRussian
import com.nordator.app.network.data.store.response.language
import com.nordator.app.presentation.screens.checkout.adapters.SummaryAdapter
import com.nordator.app.presentation.screens.checkout.data.DescriptionItem
import com.nordator.app.presentation.screens.checkout.data.InfoItem
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.SummaryItem
import com.nordator.app.presentation.screens.checkout.data.TextItem
import dates.DateFormatter
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import app.ui.util.isSellingToolsEnabled
import util.CursorUtil

class PersonalInfoBottomDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /** The sheet over the checkout's choices, each written as Gson's JSON under the key onViewCreated reads. */
        @JvmStatic
        fun newInstance(date: Calendar?, time: Calendar?, categories: List<*>?, product: ProductFull?, discount: DiscountResponse?) =
            PersonalInfoBottomDialogFragment().apply {
                // Gson writes a null value as the text null, which fromJson reads back as null, so
                // each of these arguments can carry no value.
                arguments = bundleOf("date" to Gson().toJson(date), "time" to Gson().toJson(time), "categories" to Gson().toJson(categories),
                    "product" to Gson().toJson(product), "discount" to Gson().toJson(discount))
            }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ProfileHeaderBinding
    /**
     * Created lazily through Koin on first access and used here as the holder of the parsed
     * checkout data.
     */
    val viewModel: CheckoutViewModel by viewModel()
    lateinit var adapter: SummaryAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The given inflater and container are not used; the view is inflated without a parent,
        // and the fragment attaches the returned root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_fragment_summary,
            null,
            false
        )
        binding.dialogHolder = this

        // Opens the sheet fully expanded instead of at its peek height.
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made each time the view is created, so the summary list starts empty
        // each time.
        adapter = SummaryAdapter()
        // Without arguments the view model fields keep whatever they already hold, and the code
        // below reads them as they are.
        if (arguments != null) {
            viewModel.product = CursorUtil.getArgument(this, "product", ProductFull::class.java) as ProductFull?
            viewModel.items = Gson().fromJson(
                arguments?.getString("categories"),
                object : TypeToken<List<StoreCategory>>() {}.type
            )
            viewModel.startDate = CursorUtil.getArgument(this, "date", Calendar::class.java) as Calendar?
            viewModel.endDate = CursorUtil.getArgument(this, "time", Calendar::class.java) as Calendar?
            viewModel.discount =
                CursorUtil.getArgument(this, "discount", DiscountResponse::class.java) as DiscountResponse?
            val sb = StringBuilder()
            // Joins the non-empty labels of the filtered categories with commas; for labels Adult,
            // empty and Child the result is Adult, Child. A null list yields an empty string.
            for (item in viewModel.items?.filterPositiveCategories().orEmpty()) {
                if (item.label.isNotEmpty()) {
                    if (sb.isNotEmpty()) sb.append(", ")
                    sb.append(item.label)
                }
            }
            // The joined labels are shown later as the extra text of the participant row.
            viewModel.couponCode = sb.toString()
        }


        val product = viewModel.product
        binding.itemList.adapter = adapter
        binding.cityView.text = product?.title ?: ""
        if (product != null) {
            val rating = product.rating
            // A rating of 0 counts as no rating, and the first row is left as the layout sets it.
            if (rating != 0F) {
                binding.nameView.text = rating.toString()
                // Only an exact 5 gets the filled star; 4.5 gets the outlined one.
                val iconResId = when (rating) {
                    5F -> R.drawable.ic_star
                    else -> R.drawable.ic_star_border
                }
                binding.avatarIcon.setImageResource(iconResId)
                binding.firstRow.visibility = View.VISIBLE
            }
        }

        // A null or zero count leaves the second row as the layout sets it.
        product?.ratingsCount?.let {
            if (it != 0) {
                binding.ratingView.text =
                    getString(R.string.rating_overview_reviews_no_reply_links, it)
                binding.secondRow.visibility = View.VISIBLE
            }
        }

        val context = requireContext()
        // A discount's price takes precedence; otherwise the price is derived from the chosen
        // categories and the product.
        val cost = if (viewModel.discount != null) {
            formatPrice(context, product, viewModel.discount?.price, false)
        } else {
            context.formatSummaryPrice(viewModel.items, product, false)
        }
        binding.reviewsView.text = cost

        Glide.with(this).load(product?.bgImage).into(binding.avatarView)

        // One feature check decides all three parts at once.
        setVisible(binding.headerPart.root, isSellingToolsEnabled())
        setVisible(binding.avatarView, isSellingToolsEnabled())
        setVisible(binding.statsPart.root, isSellingToolsEnabled())

        val date = viewModel.startDate
        // A missing date or time becomes an empty string, which later keeps its info row out of
        // the list.
        val dateString = if (date != null) DateFormatter.formatDate(date) else ""
        val timeString = viewModel.endDate?.let { DateFormatter.formatTime(it) } ?: ""

        val participantString = viewModel.items.totalAmount().toString()

        // A null result means there is no duration to show, and it is then passed as false for the
        // duration row.
        val duration = formatDurationRange(context, product?.durationMin, product?.durationMax)
        // Rows appear in this order; each DescriptionItem takes a boolean from the product, with a
        // null product or field giving false, and the hint text follows them.
        val summaryList = mutableListOf<SummaryItem>(
            DescriptionItem(
                product?.hasTickets ?: false,
                R.drawable.ic_entrance,
                context.getString(R.string.checkout_summary_tickets)
            ),
            DescriptionItem(
                product?.hasTour ?: false,
                R.drawable.ic_flight,
                context.getString(R.string.checkout_summary_guide)
            ),
            DescriptionItem(
                product?.ticket?.skipTheLine ?: false,
                R.drawable.ic_access_time_filled,
                context.getString(R.string.checkout_summary_queue)
            ),
            DescriptionItem(
                product?.isRussian ?: false,
                R.drawable.ic_info,
                context.getString(R.string.checkout_summary_tour_language, product?.language(context))
            ),
            DescriptionItem(
                duration != null,
                R.drawable.ic_access_time_border,
                duration ?: ""
            ),
            DescriptionItem(
                product?.distance != null,
                R.drawable.ic_location,
                product?.distance ?: ""
            ),
            DescriptionItem(
                product?.tickets?.firstOrNull()?.autoConfirmation ?: false,
                R.drawable.ic_offline_pin,
                context.getString(R.string.checkout_summary_tickets_hint)
            ),
            TextItem(
                description = context.getString(R.string.checkout_summary_hint)
            )
        )

        if (dateString.isNotEmpty()) {
            summaryList.add(
                InfoItem(
                    true,
                    R.drawable.ic_event,
                    context.getString(R.string.checkout_summary_when, dateString)
                )
            )
        }
        // The time row needs both a formatted time and a product with timeslots.
        if (timeString.isNotEmpty() && product.hasTimeslots) {
            summaryList.add(
                InfoItem(
                    true,
                    R.drawable.ic_access_time,
                    context.getString(R.string.selling_slots_is_later_time, timeString)
                )
            )
        }
        // Added unconditionally, after the optional date and time rows.
        summaryList.add(
            InfoItem(
                true,
                R.drawable.ic_tagged,
                context.getString(R.string.checkout_summary_who, participantString),
                viewModel.couponCode
            )
        )
        // Only items marked visible are shown
        adapter.items.addAll(summaryList.filter { it.visible })
    }
}
