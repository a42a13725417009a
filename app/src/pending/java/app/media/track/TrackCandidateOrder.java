/*
 * Comparable ranking key for a track built from its format and support flags. Format support
 * decides the order first, and the default selection flag only breaks ties.
 */
package app.media.track;

import collect.Helpers;

import format.MediaFormat;
import playback.Capabilities;

public final class TrackCandidateOrder implements Comparable {
    public final boolean isDefault;
    public final boolean isFormatSupported;

    public TrackCandidateOrder(MediaFormat format, int formatSupport) {
        // Bit 1 of selectionFlags marks the format as default.
        this.isDefault = (format.selectionFlags & 1) != 0;
        this.isFormatSupported = Capabilities.isSupported(formatSupport, false);
    }

    @Override
    public final int compareTo(Object obj) {
        return Helpers.START.compareBooleans(this.isFormatSupported, ((TrackCandidateOrder) obj).isFormatSupported).compareBooleans(this.isDefault, ((TrackCandidateOrder) obj).isDefault).result();
    }
}
