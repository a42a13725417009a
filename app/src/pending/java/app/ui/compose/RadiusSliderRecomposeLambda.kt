/*
 * Restart callback registered by RadiusSliderComposables.Content. It calls Content again with the
 * captured presentation, slider value and callback, passing the stored changed flags with bit 1
 * set through S0_2.a.
 */
package app.ui.compose

import b0.S0_2

import kotlin.Unit

class RadiusSliderRecomposeLambda(
    private val radiusSlider: RadiusSliderComposables,
    private val radius: Int,
    private val flags: Float,
    private val changeRadius: (Float) -> Unit,
    private val changedFlags: Int
) : Function2<b0.l, Int, Unit> {
    override fun invoke(composer: b0.l, changed: Int) {
        val changedFlags = S0_2.a(changedFlags or 1)
        val stateFlags = flags
        val stateChangeRadius = changeRadius
        radiusSlider.Content(
            radius,
            stateFlags,
            stateChangeRadius,
            composer,
            changedFlags
        )
    }
}
