/*
 * Threshold constants; isNegligible treats NaN or magnitudes under 0.5, such as 0.4, as
 * negligible.
 */
package ui.sheet.state

import kotlin.math.abs

const val minDistance = 1f
const val maxVelocity = 6f

fun isNegligible(step: Float) =
    step.isNaN() || abs(step) < .5f
