package booking

import androidx.compose.runtime.Composable

// The booking sheet with its arguments held: drawing it runs bookingSheet with the same arguments
// (the compiler output's restart block; the plain composable's restart is the compiler's own).
class BookingSheetRecompose(
    private val visible: Boolean,
    private val onDismiss: () -> Unit,
    private val onAction: () -> Unit,
) {
    @Composable
    operator fun invoke() = BookingComposables.bookingSheet(visible, onDismiss, onAction)
}
