/*
 * Builds track selections or writes a dump, depending on the constructor used. Both constructors
 * fill the same four fields with different types. Selector, parameters, flag and per-renderer
 * support serve createTrackSelection; ConfigKeys, latch, string and flag serve writeDump. Calling
 * a method on an instance built by the other constructor fails with a ClassCastException.
 */
package app.media.track;

import collect.SaveSearchContinuation;
import collect.RatingView;
import collect.BrandPickerViewModel;

import app.media2.ConfigKeys;
import app.media2.LoggerFactory;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import format.ElementType;

public final class TrackSelectionFactory implements TrackInfoFactory {
    public final Object source;
    public final Object stopSignal;
    public final boolean enabled;
    public final Serializable tag;

    public TrackSelectionFactory(ConfigKeys configKeys,
                                 CountDownLatch latch,
                                 String s,
                                 boolean z) {
        this.source = configKeys;
        this.stopSignal = latch;
        this.tag = s;
        this.enabled = z;
    }

    public TrackSelectionFactory(ScreenshotRecorder selector,
                                 TrackParameters parameters,
                                 boolean z, int[] rendererSupport) {
        this.source = selector;
        this.stopSignal = parameters;
        this.enabled = z;
        this.tag = rendererSupport;
    }

    @Override
    public SaveSearchContinuation createTrackSelection(int rendererIndex, ElementType trackGroup, int[] formatSupport) {
        ScreenshotRecorder selector = (ScreenshotRecorder) this.source;
        selector.getClass();
        // One predicate instance is shared by every candidate of this group, and each check locks
        // the same selector.
        AudioFormatPredicate formatFilter = new AudioFormatPredicate(selector);
        // tag must hold an entry for rendererIndex, and that one value goes to every candidate.
        int i2 = ((int[]) this.tag)[rendererIndex];
        RatingView builder = BrandPickerViewModel.builder();
        // formatSupport needs at least trackGroup.length entries, one per track in group order.
        for (int i3 = 0; i3 < trackGroup.length; i3++) {
            int i4 = formatSupport[i3];
            TrackParameters parameters = (TrackParameters) this.stopSignal;
            boolean z = this.enabled;
            builder.add(new VideoTrackCandidate(rendererIndex, trackGroup, i3, parameters, i4, z, formatFilter, i2));
        }
        return builder.build();
    }

    /**
     * The latch is counted down before any write, so a waiting thread can go on before the file is
     * written, and it is also released when the string is empty.
     */
    public void writeDump(File file) {
        ConfigKeys configKeys = (ConfigKeys) this.source;
        configKeys.getClass();
        LoggerFactory.getLogger("gk").getClass();
        ((CountDownLatch) this.stopSignal).countDown();
        String str = (String) this.tag;
        // An empty string skips the write entirely.
        if (!str.isEmpty()) {
            configKeys.write(file, str, this.enabled);
        }
    }
}
