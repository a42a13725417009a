package app.checkout2;

import androidx.lifecycle.u0_2;

import com.nordator.app.network.data.checkout.response.DiscountResponse;
import com.nordator.app.network.data.store.response.ProductFull;

import java.util.Calendar;
import java.util.List;

/**
 * Checkout inputs held as plain mutable fields, all null until assigned.
 */
public final class CheckoutViewModel extends u0_2 {
    public DiscountResponse discount;
    public Calendar endDate;
    public String couponCode;
    public List items;
    public ProductFull product;
    public Calendar startDate;
}
