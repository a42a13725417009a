package listeners

// The listeners of the product page's rows that the page (ProductDetailFragment) does not make; no
// caller in the tree calls a member of them.

/** The map row's listener (MapItem). */
interface MapListener

/** The availability row's listener (AvailabilityItem). */
interface AvailabilityListener

/** A time slot row's listener (TimeslotItem). */
interface TimeslotItemListener
