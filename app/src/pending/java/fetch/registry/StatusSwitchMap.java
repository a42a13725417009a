/*
 * Maps DownloadStatus ordinals to case numbers 1 to 3 for a switch that handles only ADDED, QUEUED
 * and COMPLETED.
 */
package fetch.registry;

import app.download.model.DownloadStatus;

/**
 * Ordinal lookup table for switches over {@link DownloadStatus}.
 */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$download$model$DownloadStatus;

    static {
        // Every other status keeps zero and matches no case.
        int[] statusMap = new int[DownloadStatus.values().length];
        try {
            statusMap[DownloadStatus.ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.QUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$download$model$DownloadStatus = statusMap;
    }
}
