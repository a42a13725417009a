package app.download2;

import download.DownloadStatus;

/**
 * Maps only STOP and DOWNLOADING; every other state reads as zero.
 */
public abstract class DownloadStopStateMap
{
    public static final int[] $SwitchMap$downloader$DownloadState;

    static {
        final int[] map = new int[DownloadStatus.values().length];
        // Guarded so a missing constant does not fail class initialization.
        try {
            map[DownloadStatus.STOP.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[DownloadStatus.DOWNLOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        $SwitchMap$downloader$DownloadState = map;
    }
}
