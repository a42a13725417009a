/*
 * Holds a tour repository and a set of observable state holders, all created empty by the
 * constructor. Nothing is loaded here, so other code posts the values and observers read them.
 */
package app.tour.preview;

import app.repository.TourRepository;

import app.di2.DatesLiveData;
import com.nordator.app.network.data.inventory.response.BookingInfoResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TourViewModel extends ViewModel {

    public final TourRepository repository;
    /**
     * Carries BookingInfoResponse values and has no value until one is posted.
     */
    public final MutableLiveData<BookingInfoResponse> loadingState;
    public final MutableLiveData<String> errorState;
    public final MutableLiveData<String> dataState;
    public final MutableLiveData<Boolean> eventState;
    public final DatesLiveData<Integer> pendingEvents;
    public final DatesLiveData pendingActions;

    public TourViewModel(TourRepository repository) {
        this.repository = repository;
        loadingState = new MutableLiveData<>();
        errorState = new MutableLiveData<>();
        dataState = new MutableLiveData<>();
        eventState = new MutableLiveData<>();
        pendingEvents = new DatesLiveData<>();
        pendingActions = new DatesLiveData();
    }
}
