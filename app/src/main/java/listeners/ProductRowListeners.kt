package listeners

// The listeners of the product page's rows; only the time slot row's has a member (the page hands in
// TimeSlotsOpener), the others no caller in the tree calls.

/** The map row's listener (MapItem). */
interface MapListener

/** The availability row's listener (AvailabilityItem). */
interface AvailabilityListener

/** A time slot row's listener (TimeslotItem): the row's tap opens the product's time slot screen (TimeSlotsOpener). */
interface TimeslotItemListener {
    fun launchTimeSlots()
}

/** An attraction card row's listener (AttractionItem). */
interface AttractionListener

/** A popular products row's listener (PopularItem). */
interface PopularItemListener
