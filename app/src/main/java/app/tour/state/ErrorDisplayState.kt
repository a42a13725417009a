/*
 * Tour state that shows an error by resource id plus a reason string.
 */
package app.tour.state

data class ErrorDisplayState(
    val errorRes: Int,
    val reason: String
) : TourState {
    override fun toString(): String = "ShowError(errorRes=$errorRes, reason=$reason)"
}
