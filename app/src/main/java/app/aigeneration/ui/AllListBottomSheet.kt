/*
 * Shows a bottom sheet that lists either an author's products or a product's reviews in one
 * AuthorAdapter, chosen by the boolean "isReviews" argument. In product mode it launches
 * AuthorProductsLoader for page 1, attaches a PaginationScrollListener in mode 0 to ask for later
 * pages, and observes viewModel.products through PaginatedResultsHandler in mode 0. In review mode
 * it first decodes a JSON review list from the arguments. Only when that list is missing or empty
 * does it set isBusy, launch LoadTranslationLambda for page 1, and wire the listener and handler
 * in mode 1 to viewModel.reviews. The page field is shared with the scroll listener, which
 * increments it before each further request.
 */
package app.aigeneration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.ListSectionBinding
import app.solbera.LambdaObserverAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.author.Review
import com.nordator.app.presentation.author.AuthorAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllListBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: ListSectionBinding
    private val viewModelLazy: Lazy<AIGenerationViewModel> = viewModel()
    /**
     * Last requested page, starting at 1 for the first load. PaginationScrollListener
     * pre-increments it, so the first request made on scroll asks for page 2.
     */
    var page = 1

    val viewModel: AIGenerationViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must be assigned here, because onViewCreated reads its recyclerView and
        // titleView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_section, null, false)
        binding.setHandler(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or key falls back to product mode.
        val isReviews = arguments?.getBoolean("isReviews") ?: false
        val adapter = AuthorAdapter()
        binding.recyclerView.setAdapter(adapter)
        if (!isReviews) {
            val nickname = arguments?.getString("nickname")
            binding.titleView.setText(getString(R.string.kpu_all_products_button))
            // Products are always fetched from the network, starting at page 1, regardless of any
            // list passed in; a page the view model kept (the screen turned) is not appended again.
            viewModel.products.value = null
            viewModel.viewModelScope.launch {
                AuthorProductsLoader(viewModel, 1, nickname)()
            }
            binding.recyclerView.addOnScrollListener(
                PaginationScrollListener(this, adapter, nickname, 0)
            )
            viewModel.products
                .observe(viewLifecycleOwner, LambdaObserverAdapter(6, PaginatedResultsHandler(adapter, 0)))
        } else {
            val productId = arguments?.getInt("product_id")
            val count = arguments?.getInt("count")
            val gson = Gson()
            // Gson returns null for a null JSON string, so a missing "reviews" argument leaves
            // list null and sends control to network loading.
            val list: List<Review>? = gson.fromJson(arguments?.getString("reviews"), object : TypeToken<List<Review>>() {}.type)
            val items = if (list != null) {
                list.map { ReviewItem(it) }
            } else {
                null
            }
            // The title count comes from the "count" argument, not from the decoded list. For
            // example, count 12 with three reviews passed in still shows the plural for 12, and a
            // missing count shows 0.
            val n = count ?: 0
            binding.titleView.setText(resources.getQuantityString(R.plurals.sofar_reviews_count, n, n))
            // Reviews passed in the arguments are shown directly, otherwise they are loaded page by page
            if (items != null && !items.isEmpty()) {
                adapter.setItems(ArrayList<ListItem>(items))
            } else {
                // isBusy is set before the first request, so the mode 1 scroll listener, which
                // skips loading while isBusy is true, does not ask for another page at the same
                // time.
                viewModel.isBusy.value = true
                viewModel.viewModelScope.launch {
                    LoadTranslationLambda(viewModel, 1, productId)()
                }
                binding.recyclerView.addOnScrollListener(
                    PaginationScrollListener(this, adapter, productId, 1)
                )
                viewModel.reviews
                    .observe(viewLifecycleOwner, LambdaObserverAdapter(6, PaginatedResultsHandler(adapter, 1)))
            }
        }
    }
}
