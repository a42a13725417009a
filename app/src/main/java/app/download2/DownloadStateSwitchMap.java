package app.download2;

import download.DownloadStatus;

/**
 * Maps download states to switch indexes 1 to 6 in declaration order here.
 */
public abstract class DownloadStateSwitchMap
{
    public static final int[] $SwitchMap$downloader$DownloadState;

    static {
        final int[] map = new int[DownloadStatus.values().length];
        // Each entry is guarded so a missing constant leaves just that slot at zero.
        try {
            map[DownloadStatus.PENDING.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[DownloadStatus.DOWNLOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            map[DownloadStatus.STOP.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            map[DownloadStatus.DOWNLOADED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            map[DownloadStatus.CANCEL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            map[DownloadStatus.ERROR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        $SwitchMap$downloader$DownloadState = map;
    }
}
