/*
 * A comparable candidate for one track of a group. It records a 0/1 support level and a size taken
 * from the track's format, and it orders candidates by that size in ascending order.
 */
package app.media.track;

import format.ElementType;
import playback.Capabilities;

public final class AudioTrackCandidate extends EventSink implements Comparable {
    public final int bitrate;
    public final int supportLevel;

    public AudioTrackCandidate(int rendererIndex, ElementType trackGroup, int trackIndex, TrackParameters parameters, int formatSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        // supportLevel is 1 when the format support passes Capabilities.isSupported under the
        // exceedCapabilities setting, and 0 otherwise.
        this.supportLevel = Capabilities.isSupported(formatSupport, parameters.exceedCapabilities) ? 1 : 0;
        // format is inherited and filled by the super call, so this line must follow it.
        this.bitrate = format.getSize();
    }

    @Override
    public final boolean isSameFormat(EventSink candidate) {
        AudioTrackCandidate other = (AudioTrackCandidate) candidate;
        return false;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final int compareTo(Object obj) {
        AudioTrackCandidate other = (AudioTrackCandidate) obj;
        // Ascending order: a candidate with value 128000 compares below one with 256000.
        return Integer.compare(this.bitrate, other.bitrate);
    }
}
