/*
 * Builds width and height bounds for laying out text: the width is the content width clamped into
 * the allowed range, the lower bounds are 0, and the incoming maximum height is kept.
 */
package app.ui.text

import style.sameOverflow
import unit.LayoutConstraints
import util.toPixels

internal fun computeConstraints(
    constraints: Long,
    ellipsis: Boolean,
    overflow: Int,
    density: Float,
): Long {
    // Width stays unbounded unless ellipsis is set or overflow is mode 2, 4 or 5, and then only
    // when the incoming width is bounded.
    val maxWidthConstraint =
        if (!ellipsis && !sameOverflow(overflow, 2) && !sameOverflow(overflow, 4) && !sameOverflow(overflow, 5) || !LayoutConstraints.hasBoundedWidth(constraints)) {
            Int.MAX_VALUE
        } else {
            LayoutConstraints.maxWidth(constraints)
        }

    val widthConstraint =
        if (LayoutConstraints.minWidth(constraints) != maxWidthConstraint) {
            // The content width is clamped into the incoming range, for example 120 px inside 0 to
            // 300 stays 120, while 500 px becomes 300.
            toPixels(density).coerceIn(LayoutConstraints.minWidth(constraints), maxWidthConstraint)
        } else {
            maxWidthConstraint
        }
    return LayoutConstraints.withBounds(0, widthConstraint, 0, LayoutConstraints.maxHeight(constraints))
}
