package app.download2;

import androidx.work.WorkInfo;

/**
 * Maps WorkInfo states RUNNING, SUCCEEDED, FAILED and CANCELLED to indexes 1 to 4.
 */
public abstract class WorkStateSwitchMap
{
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        final int[] map = new int[WorkInfo.State.values().length];
        // A missing constant only leaves its slot zero instead of failing initialization.
        try {
            map[WorkInfo.State.RUNNING.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[WorkInfo.State.SUCCEEDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            map[WorkInfo.State.FAILED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            map[WorkInfo.State.CANCELLED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        $SwitchMap$androidx$work$WorkInfo$State = map;
    }
}
