/*
 * Ordinal-to-case table for switches on Direction: UP, DOWN, LEFT and RIGHT map to 1 through 4.
 * Each assignment is guarded, so if one constant is missing, its slot stays 0 and the rest are
 * still filled.
 */
package app.direction;

import ui.Direction;

public abstract class DirectionMap {
    public static final int[] $SwitchMap$ui$Direction;

    static {
        int[] mapping = new int[Direction.values().length];
        try {
            mapping[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$Direction = mapping;
    }
}
