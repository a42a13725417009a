package booking

import Vg.FragmentActionLambda
import b0.Composer
import b0.RecomposeScopeImplKt

// Recomposition block for bookingSheet; kind 0 and kind 1 both re-run it with the same arguments.
class BookingSheetRecompose(
    private val visible: Boolean,
    private val primary: FragmentActionLambda,
    private val secondary: FragmentActionLambda,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> {
                // Or-ing in bit 1 marks the call as forced, so the re-run cannot skip on the old
                // flags.
                val updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                // Both kinds forward the original arguments, so a recomposition repeats the exact
                // earlier call.
                BookingComposables.bookingSheet(visible, primary, secondary, composer, updated)
            }
            else -> {
                val updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                BookingComposables.bookingSheet(visible, primary, secondary, composer, updated)
            }
        }
    }
}
