/*
 * Stateless drawing hook that TrackComposableLambda passes to TrackDefaults.renderTrack; it
 * ignores both the scope and the offset.
 */
package app.player

import app.drawing.DrawingScope
import offsets.PackedOffset

object TrackEventIgnorer : (DrawingScope, PackedOffset) -> Unit {
    // Draws nothing.
    override fun invoke(track: DrawingScope, event: PackedOffset) {
    }
}
