/*
 * Builds lookup tables that map enum ordinals to dense case numbers, so switch statements over
 * EnqueueAction and DownloadStatus can index into them. Each entry is filled in its own try block
 * that swallows NoSuchFieldError. A constant missing from the enum at runtime therefore leaves its
 * slot at zero, which matches no case, instead of failing class initialization.
 */
package fetch.registry;

import app.download.model.DownloadStatus;
import app.download.model.EnqueueAction;

/**
 * Ordinal lookup tables for switches over {@link EnqueueAction} and {@link DownloadStatus}.
 */
public abstract class DownloadSwitchMaps {
    /**
     * Indexed by EnqueueAction ordinal. Values 1 to 4 are case labels and 0 means no mapping.
     */
    public static final int[] $SwitchMap$app$download$model$EnqueueAction;

    static {
        // Sizing from values().length makes every ordinal present at runtime a valid index.
        int[] enqueueActionMap = new int[EnqueueAction.values().length];
        try {
            // If UPDATE_ACCORDINGLY had ordinal 2, slot 2 would hold 1 and the switch would take
            // its first case.
            enqueueActionMap[EnqueueAction.UPDATE_ACCORDINGLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enqueueActionMap[EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            enqueueActionMap[EnqueueAction.REPLACE_EXISTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            enqueueActionMap[EnqueueAction.INCREMENT_FILE_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$download$model$EnqueueAction = enqueueActionMap;
        // The status table is built but not kept.
        int[] statusMap = new int[DownloadStatus.values().length];
        // The numbers 1 to 10 follow the order of these assignments, not the order the enum
        // declares.
        try {
            statusMap[DownloadStatus.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.DELETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.QUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.REMOVED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.DOWNLOADING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.ADDED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.NONE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
