/*
 * Holds a fixed, non-empty set of tracks from one ElementType group. The constructor copies the
 * chosen formats, sorts them with Comparator2(0) and rebuilds indexes, so position i of formats
 * and of indexes refers to the same group track. Lookups work in that sorted order, and the
 * selected track is always position 0. hashCode and equals use the group and the sorted index
 * array, not the order the tracks were passed in.
 */
package app.media.track;

import collect.CollectionBuilder;
import collect.RatingView;

import java.util.ArrayList;
import java.util.Arrays;

import format.ElementType;
import format.MediaFormat;
import util.Logger;

public final class FixedTrackSelection implements TrackSelection {
    public final ElementType trackGroup;
    public final int length;
    public final MediaFormat[] formats;
    public final int[] indexes;
    public int hashCodeCache;
    /**
     * Set to 1 by the single-track constructor and 0 by the array constructor, after the shared
     * constructor runs.
     */
    public int reason;

    public FixedTrackSelection(ElementType trackGroup, int track) {
        this(trackGroup, new int[]{track}, (byte) 0);
        this.reason = 1;
    }

    public FixedTrackSelection(ElementType trackGroup, int[] tracks) {
        this(trackGroup, tracks, (byte) 0);
        this.reason = 0;
    }

    public FixedTrackSelection(ElementType trackGroup, int[] tracks, byte unused) {
        // An empty array fails checkArgument, and a null trackGroup fails on getClass() before any
        // field is assigned.
        Logger.checkArgument(tracks.length > 0);
        trackGroup.getClass();
        this.trackGroup = trackGroup;
        int length2 = tracks.length;
        this.length = length2;
        this.formats = new MediaFormat[length2];
        for (int i = 0; i < tracks.length; i++) {
            // Each tracks entry must be a valid position in trackGroup.formats; a repeated entry
            // is copied twice.
            this.formats[i] = trackGroup.formats[tracks[i]];
        }
        Arrays.sort(this.formats, new Comparator2(0));
        // For example, with tracks {4, 2}, if Comparator2(0) puts group format 2 before 4, formats
        // becomes [f2, f4] and indexes [2, 4]. If one MediaFormat object sits at two group
        // positions, the first position wins.
        this.indexes = new int[this.length];
        for (int i2 = 0; i2 < this.length; i2++) {
            // position of the sorted format within the group, matched by identity
            MediaFormat format = this.formats[i2];
            int index = -1;
            for (int j = 0; j < trackGroup.formats.length; j++) {
                if (format == trackGroup.formats[j]) {
                    index = j;
                    break;
                }
            }
            this.indexes[i2] = index;
        }
        long[] bandwidths = new long[length2];
    }

    @Override
    public final int length() {
        return this.indexes.length;
    }

    @Override
    public final int indexOf(int i) {
        // Linear scan that returns the sorted position of group track i, or -1 when it isn't
        // selected; with indexes [2, 4], indexOf(4) is 1.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.indexes[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final int indexInTrackGroup(int i) {
        return this.indexes[i];
    }

    private void onEnabled() {
    }

    private void onDisabled() {
    }

    public final void onPlaybackStarted() {
    }

    public final void onPlaybackStopped() {
    }

    public final void onPlaybackSpeedChanged(float f) {
    }

    @Override
    public final ElementType getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final int getSelectedIndex() {
        return this.indexes[0];
    }

    @Override
    public final MediaFormat getSelectedFormat() {
        return this.formats[0];
    }

    @Override
    public final MediaFormat getFormat(int i) {
        return this.formats[i];
    }

    /**
     * Splits a total across builders. allocations must have at least builders.size() entries, and
     * each non-null element must be a RatingView. For {300, 100}, the total is 400, builder 0 gets
     * BandwidthShare(400, 300) and builder 1 gets BandwidthShare(400, 100).
     */
    public static void reportBandwidth(ArrayList builders, long[] allocations) {
        long total = 0;
        for (long allocation : allocations) {
            total += allocation;
        }
        for (int i = 0; i < builders.size(); i++) {
            CollectionBuilder builder = (RatingView) builders.get(i);
            if (builder != null) {
                builder.add(new BandwidthShare(total, allocations[i]));
            }
        }
    }

    @Override
    public void enable() {
        switch (this.reason) {
        }
    }

    @Override
    public void disable() {
        switch (this.reason) {
        }
    }

    private void onPlaybackSpeed(float f) {
    }

    @Override
    public void updateSpeed(float f) {
        switch (this.reason) {
        }
    }

    @Override
    public final int hashCode() {
        // A cached 0 means the hash isn't computed yet, so a hash that really equals 0 is
        // recomputed on every call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = (System.identityHashCode(this.trackGroup) * 31) + Arrays.hashCode(this.indexes);
        }
        return this.hashCodeCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FixedTrackSelection other = (FixedTrackSelection) obj;
        // Two selections match when their groups are equal and their sorted index arrays hold the
        // same values in the same order.
        if (this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.indexes, other.indexes)) {
            return true;
        }
        return false;
    }
}
