/*
 * Holds colors as long values from Color.fromLong or Color.fromInt, which ButtonStyles reads to
 * build its two styles.
 */
package style;

import graphics.BaseColors;
import graphics.Color;

public abstract class ColorPalette {
    public static final long primary = Color.fromLong(4278244975L);
    public static final long secondary = Color.fromLong(4278231893L);
    public static final long background = Color.fromLong(4278263311L);
    public static final long surface = Color.fromLong(4294913868L);
    /**
     * Built from an int rather than a long, like selected below.
     */
    public static final long onPrimary = Color.fromInt(788432801);
    public static final long error = Color.fromLong(4281348413L);
    public static final long outline = Color.fromLong(4285166467L);

    // Reads a BaseColors constant before the colors below are set.
    static {
        int marker = BaseColors.marker;
    }

    /**
     * Copies BaseColors.defaultColor instead of building a color here.
     */
    public static final long disabled = BaseColors.defaultColor;
    public static final long hover = Color.fromLong(4294375674L);
    /**
     * Same value as disabled, so enabledStyle (through disabled) and disabledStyle (through
     * pressed) share this color.
     */
    public static final long pressed = disabled;
    public static final long focused = Color.fromLong(2582375413L);
    public static final long disabledText = Color.fromLong(4280032286L);
    public static final long selected = Color.fromInt(863533184);
}
