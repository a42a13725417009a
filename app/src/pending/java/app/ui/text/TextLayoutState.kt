/*
 * Pairs optional layout coordinates with an optional text layout result; copy builds a new state
 * with either one replaced.
 */
package app.ui.text

import layout.Coordinates
import typography.SecurePrefsKt

internal open class TextLayoutState(
    val layoutCoordinates: Coordinates?,
    val textLayoutResult: SecurePrefsKt?,
) {
    companion object {
        /**
         * Shared state holding neither value.
         */
        val EMPTY = TextLayoutState(null, null)
    }

    fun copy(
        layoutCoordinates: Coordinates? = this.layoutCoordinates,
        textLayoutResult: SecurePrefsKt? = this.textLayoutResult,
    ) = TextLayoutState(
        layoutCoordinates,
        textLayoutResult,
    )
}
