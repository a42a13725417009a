/*
 * Holds checkout data as public mutable fields on a ViewModel: a discount, a coupon code, start
 * and end dates, a list of store categories and a product. It has no logic of its own, so callers
 * read and write the fields directly.
 */
package app.checkout2;

import androidx.lifecycle.ViewModel;

import com.nordator.app.network.data.checkout.response.DiscountResponse;
import com.nordator.app.network.data.store.response.ProductFull;
import com.nordator.app.presentation.screens.checkout.data.StoreCategory;

import java.util.Calendar;
import java.util.List;

public final class CheckoutViewModel extends ViewModel {
    public DiscountResponse discount;
    public Calendar endDate;
    public String couponCode;
    public List<StoreCategory> items;
    public ProductFull product;
    public Calendar startDate;
}
