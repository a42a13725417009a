package app.player

import app.drawing.DrawingScope
import colors.ColorPalette
import offsets.PackedOffset

/**
 * Stateless three-argument drawing hook that TrackComposableLambda passes to
 * TrackDefaults.renderTrack; it ignores the scope, the offset and the palette.
 */
object TrackValueIgnorer : (DrawingScope, PackedOffset, ColorPalette) -> Unit {
    // Draws nothing.
    override fun invoke(track: DrawingScope, event: PackedOffset, value: ColorPalette) {
    }
}
