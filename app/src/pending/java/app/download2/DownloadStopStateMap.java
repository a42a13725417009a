package app.download2;

import downloader.DownloadState;

/**
 * Maps only STOP and DOWNLOADING; every other state reads as zero.
 */
public abstract class DownloadStopStateMap
{
    public static final int[] $SwitchMap$downloader$DownloadState;

    static {
        final int[] map = new int[DownloadState.values().length];
        // Guarded so a missing constant does not fail class initialization.
        try {
            map[DownloadState.STOP.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[DownloadState.DOWNLOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        $SwitchMap$downloader$DownloadState = map;
    }
}
