package app.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.CityConfig
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.store.response.ProductFull

/**
 * The confirmation page's state (CheckoutConfirmationFragment fills it from its arguments, its
 * binding shows the product's title and "name | e-mail"); storage holds the app's preferences,
 * where the page keeps whether the review request was made.
 */
class CheckoutConfirmationViewModel(val storage: CityConfig) : ViewModel() {
    @JvmField val customerName = MutableLiveData<String?>()
    @JvmField val customerEmail = MutableLiveData<String?>()
    @JvmField val product = MutableLiveData<ProductFull?>()
    @JvmField val discount = MutableLiveData<DiscountResponse?>()
}
