package viewmodel

import androidx.lifecycle.ViewModel

/** UpdateReservationActivity's view model: the activity takes it from Koin and calls no member of it. */
class UpdateReservationViewModel : ViewModel()
