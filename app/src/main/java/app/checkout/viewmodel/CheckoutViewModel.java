package app.checkout.viewmodel;

import app.repository.DataRepository;

import app.di2.CityConfig;
import app.di2.DatesLiveData;

import androidx.databinding.ObservableField;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nordator.app.presentation.screens.checkout.data.StoreCategory;
import com.nordator.app.presentation.screens.checkout.data.StoreDay;

import java.util.Calendar;
import java.util.List;

/**
 * Checkout screen state: the calendar's days, the error, the time slots and the categories, a
 * loading flag and the product's id.
 */
public final class CheckoutViewModel extends ViewModel {

    public final DataRepository repository;
    public final CityConfig useCase;
    public final MutableLiveData<List<StoreDay>> storeDays;
    public final DatesLiveData<Integer> errorRes;
    public final MutableLiveData<Object> timeslots;
    public final MutableLiveData<List<StoreCategory>> categories;
    public final ObservableField<Boolean> isLoading;
    /**
     * Null until something assigns it.
     */
    public Integer productId;

    public CheckoutViewModel(DataRepository repository, CityConfig useCase) {
        this.repository = repository;
        this.useCase = useCase;
        this.storeDays = new MutableLiveData<>();
        this.errorRes = new DatesLiveData<>();
        this.timeslots = new MutableLiveData<>();
        this.categories = new MutableLiveData<>();
        // Loading starts as false.
        this.isLoading = new ObservableField<>(Boolean.FALSE);
    }

    /** Loads the product's days of the month that {@code date} shows, priced for the categories. */
    public void loadStoreDays(int productId, Calendar date) {
        isLoading.set(true);
        new CheckoutDaysLoader(this, productId, date).start();
    }
}
