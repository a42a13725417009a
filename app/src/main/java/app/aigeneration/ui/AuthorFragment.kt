/*
 * Displays an author page for the product passed in the "product" argument. It copies the product
 * and its author's nickname into the view model, launches LoadTourLambda with that nickname, and
 * reacts to three LiveData streams through AuthorObserver. Mode 0 reacts to the author by loading
 * products, mode 1 rebuilds the page list when products arrive, and mode 2 shows error messages,
 * so the list appears only once a products page arrives. Toolbar buttons are wired on each start,
 * and showAllList hands the current author and product data to AllListBottomSheets.
 */
package app.aigeneration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.databinding.CarouselBaseBinding
import app.event.coroutines.setVisible
import app.helpers.AllListBottomSheets
import app.solbera.LambdaObserverAdapter
import util.CursorUtil
import com.nordator.app.R
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.author.AuthorResponse
import com.nordator.app.network.data.store.response.ProductFull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorFragment : Fragment() {
    lateinit var binding: CarouselBaseBinding
    private val viewModelLazy: Lazy<AIGenerationViewModel> = viewModel()

    /**
     * The view model is resolved lazily through Koin. The observers and the toolbar listener read
     * all shared state through this accessor.
     */
    fun getViewModel(): AIGenerationViewModel = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_list, container, false)
        binding.setViewModel(getViewModel())
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        binding.toolbar.setBackgroundColor(-1)
        binding.prevButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.ibShare.setOnClickListener(ToolbarClickListener(this, 1))
        // The share button is hidden, even though its click listener is attached just above.
        setVisible(binding.ibShare, false)
        // This page attaches no scroll listener.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product is stored first, because the nickname is derived from it. AuthorObserver
        // mode 1 and the share action also read it later.
        getViewModel().product.value = CursorUtil.getArgument(this, "product", ProductFull::class.java)
        val product = getViewModel().product.value as ProductFull?
        val author = product?.author
        getViewModel().nickname.value = author?.nickname
        getViewModel().viewModelScope.launch {
            LoadTourLambda(getViewModel(), getViewModel().nickname.value as String?)()
        }
        val lifecycleOwner = getViewLifecycleOwner()
        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are not stacked when the view is recreated.
        getViewModel().author.observe(lifecycleOwner, LambdaObserverAdapter(7, AuthorObserver(this, 0)))
        getViewModel().products.observe(lifecycleOwner, LambdaObserverAdapter(7, AuthorObserver(this, 1)))
        getViewModel().errorMessage.observe(lifecycleOwner, LambdaObserverAdapter(7, AuthorObserver(this, 2)))
    }

    /**
     * z is passed as the first argument of AllListBottomSheets.newInstance, together with the
     * author's reviews, the loaded product results, ratingsCount and the nickname. Each of these
     * is null if the author or products have not loaded yet.
     */
    fun showAllList(
        z: Boolean
    ) {
        val author = getViewModel().author.value as AuthorResponse?
        val reviews = author?.reviews
        val products = getViewModel().products.value as PaginationResponse<*>?
        val results = products?.results
        val author2 = getViewModel().author.value as AuthorResponse?
        val ratings = author2?.ratingsCount
        val author3 = getViewModel().author.value as AuthorResponse?
        AllListBottomSheets.newInstance(z, reviews, products = results, count = ratings, nickname = author3?.nickname)
            .show(getChildFragmentManager(), "AllListBottomSheet")
    }
}
