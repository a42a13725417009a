package app.download2;

import downloader.DownloadState;

/**
 * Maps download states to switch indexes 1 to 6 in declaration order here.
 */
public abstract class DownloadStateSwitchMap
{
    public static final int[] $SwitchMap$downloader$DownloadState;

    static {
        final int[] map = new int[DownloadState.values().length];
        // Each entry is guarded so a missing constant leaves just that slot at zero.
        try {
            map[DownloadState.PENDING.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[DownloadState.DOWNLOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            map[DownloadState.STOP.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            map[DownloadState.DOWNLOADED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            map[DownloadState.CANCEL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            map[DownloadState.ERROR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        $SwitchMap$downloader$DownloadState = map;
    }
}
