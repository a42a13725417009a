/*
 * Ordinal-to-case table for switches on PlaybackState: PLAYING maps to 1, and every other constant
 * stays 0.
 */
package app.solbera;

import app.event.coroutines.PlaybackState;

public abstract class PlayingStateMap {
    public static final int[] $SwitchMap$player$PlaybackState;

    static {
        int[] mapping = new int[PlaybackState.values().length];
        try {
            mapping[PlaybackState.PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$player$PlaybackState = mapping;
    }
}
