/*
 * Shows a thank-you screen after feedback, with a message picked from the rating and sales
 * channel, a promo code and a list of products. In onCreate, intent extras fill the filter,
 * channel and rating, and the message follows from them. The feedback view model then loads author
 * recommendations for the quest in the device language. Each time the quest emits, the product
 * view model gets a language filter and the quest's city as its selected content, and its product
 * list goes to the adapter.
 */
package com.nordator.app.presentation.feedback

import adapter.FooterAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.nordator.app.R
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.filter.data.Filter
import com.nordator.app.presentation.product.ProductActivityRedesign
import common.BaseActivity
import common.ProductsAdapter
import databinding.ActivityThanksFeedbackBinding
import feedback.FeedbackViewModel
import filter.FilterViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import products.ProductsViewModel

class ThanksFeedbackActivity : BaseActivity(), ProductsAdapter.OnProductClickListener {

    private lateinit var listHelper: ProductsAdapter

    private var channel = ""
    /**
     * Bundle.getInt returns 0 for a missing key, so when extras exist without "rangeOfRating" this
     * becomes 0, not 1.
     */
    private var rangeOfRating = 1
    private val feedbackViewModel by viewModel<FeedbackViewModel>()
    private val productViewModel by viewModel<ProductsViewModel>()
    private val filterViewModel by viewModel<FilterViewModel>()

    private lateinit var binding: ActivityThanksFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_thanks_feedback
        )

        intent.extras?.let {
            // The filter is kept here only so onProductClick can pass it on to the product screen.
            filterViewModel.filter.value = it.getSerializable("filter") as? Filter
            channel = it.getString("channel") ?: ""
            rangeOfRating = it.getInt("rangeOfRating")
        }

        // Falls back to 0 when the activity was started without extras.
        val questId = intent.extras?.getInt("questId") ?: 0
        intent.extras?.getBoolean("fullFeedback")

        // Branches are checked in order, so the rating wins over the channel: rating 1 or 2 gives
        // a fixed text whatever the channel is. Rating 3 with channel "Shop" gives the market text
        // with "Shop" coloured. Rating 3 with a blank channel gives the happy text.
        val thanks = when {
            rangeOfRating == 1 -> getString(R.string.feedback_we_are_sorry)
            rangeOfRating == 2 -> getString(R.string.feedback_discover_tours)
            channel.isBlank().not() -> {
                val thanksText = getString(R.string.feedback_rate_tour_on_market, channel)
                val builder = SpannableStringBuilder(thanksText)
                // Highlight the first case-insensitive occurrence of the channel name
                val start = Regex(channel, RegexOption.IGNORE_CASE)
                    .findAll(thanksText)
                    .map { it.range.first }
                    .toList()[0]
                // The span runs from the match start for channel.length characters.
                // SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge also takes the
                // accent colour.
                builder.setSpan(
                    ForegroundColorSpan(getColor(R.color.colorAccent)),
                    start,
                    start + channel.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                builder
            }
            else -> getString(R.string.feedback_happy)
        }

        binding.tvThanks.text = thanks
        binding.lifecycleOwner = this
        // Assigning paintFlags replaces every existing paint flag with only the underline flag.
        binding.tvPromo.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.bindPromo()
        binding.bindRecommendations()
        binding.executePendingBindings()

        listHelper = ProductsAdapter(
            this,
            1200,
            true
        )

        // The RecyclerView gets the footer-wrapped adapter, while lists are later submitted
        // through listHelper.adapter.
        val adapter = listHelper.withFooter(
            FooterAdapter()
        )

        binding.rvProducts.adapter = adapter

        // Uses the language code of the device locale, the same one used for the product filter
        // below.
        feedbackViewModel.viewModelScope.launch {
            val language = Locale.getDefault().language
            feedbackViewModel.loadAuthorRecommendations(
                questId = questId,
                language = language
            )
        }

        // cityId becomes 0 when the quest or its city is null.
        feedbackViewModel.quest.observe(this) { questDetails ->
            val cityId = questDetails?.city?.id ?: 0

            productViewModel.filter = Filter(Locale.getDefault().language)
            productViewModel
                .products
                .observe(this@ThanksFeedbackActivity) {
                    // An empty product list is ignored, so whatever list is already shown stays on
                    // screen.
                    with(it.first) {
                        if (isNotEmpty()) {
                            listHelper.adapter?.submitList(
                                it.first.toProductSimpleIndex()
                            )
                        }
                    }
                }
            productViewModel
                .productFull
                .observe(this@ThanksFeedbackActivity) { }
            // Set after the filter and the observers, using cityId with the CITY content type.
            productViewModel.selectedContent.value = SelectedContent(cityId, null, ContentType.CITY)
        }
    }

    override fun onProductClick(product: Product) {
        // The filter extra may be null if the activity was started without one.
        val intent = Intent(this@ThanksFeedbackActivity, ProductActivityRedesign::class.java).apply {
            putExtra("productId", product.id)
            putExtra("source", "attraction")
            putExtra("filter", filterViewModel.filter.value)
        }
        startActivity(intent)
    }

    /**
     * Copies whatever text tvPromo shows, with an empty clip label, then confirms with a short
     * toast.
     */
    fun copyPromoCode() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", binding.tvPromo.text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            this,
            R.string.promocode_copied,
            Toast.LENGTH_SHORT
        ).show()
    }
}
