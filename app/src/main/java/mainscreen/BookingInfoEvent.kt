package mainscreen

/** The bookings' event that a booking was attached to the account (MainActivity, BookingLaunchLambda). */
object BookingInfoEvent
