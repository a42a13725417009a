package app.booking.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.DatesLiveData
import app.repository.StoreRepository
import java.util.Calendar

/**
 * The reservation change sheet's state ([BookingFragment]): the booking being changed, the new date
 * and time slot the user picks, and the change's error. [loadAndNotify] sends the change
 * (`repository.updateBooking`, the store's `change_timeslot` call).
 */
class BookingViewModel(val repository: StoreRepository) : ViewModel() {
    var bookingId: Int? = null
    /** The chosen slot's id (the time slot sheet's confirm sets it). */
    var timeslotId: Int? = null
    val errors = DatesLiveData<String?>()
    val selectedDate = MutableLiveData<Calendar?>()
    val selectedTime = MutableLiveData<Calendar?>()
    /** The pricing categories the calendar prices its days for; the change keeps the booking's. */
    val selectedCategories = MutableLiveData<Any?>()
}

/** The booking's time slot changed at the backend. */
suspend fun StoreRepository.updateBooking(bookingId: Int, timeslotId: Int) = changeTimeslots(bookingId, timeslotId)
