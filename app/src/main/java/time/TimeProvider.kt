package time

/**
 * A time of day given as hour and minute; either may be missing.
 */
interface TimeProvider {
    val hour: Int?
    val minute: Int?
}
