package app.download2;

import b4.N_2;

/**
 * Maps N_2 states RUNNING, SUCCEEDED, FAILED and CANCELLED to indexes 1 to 4.
 */
public abstract class WorkStateSwitchMap
{
    public static final int[] $SwitchMap$b4$N_2;

    static {
        final int[] map = new int[N_2.values().length];
        // A missing constant only leaves its slot zero instead of failing initialization.
        try {
            map[N_2.RUNNING.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[N_2.SUCCEEDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            map[N_2.FAILED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            map[N_2.CANCELLED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        $SwitchMap$b4$N_2 = map;
    }
}
