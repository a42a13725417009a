/*
 * Builds two fixed button styles from ColorPalette; both share the same four leading colors and
 * differ only in the color set that ButtonStyleFactory makes.
 */
package style;

import material.ButtonStyleFactory;

public abstract class ButtonStyles {
    /**
     * The factory receives disabled in both the third and fourth slots, and 0L in the fifth and
     * eighth.
     */
    public static final RouteInfoState enabledStyle = new RouteInfoState(
            ColorPalette.background,
            ColorPalette.secondary,
            ColorPalette.surface,
            ColorPalette.onPrimary,
            ButtonStyleFactory.createEnabled(
                    ColorPalette.primary,
                    ColorPalette.hover,
                    ColorPalette.disabled,
                    ColorPalette.disabled,
                    0L,
                    ColorPalette.error,
                    ColorPalette.outline,
                    0L,
                    3658
            )
    );

    /**
     * Mirrors enabledStyle's argument layout but swaps in selected, disabledText twice, pressed
     * and focused; pressed holds the same value as ColorPalette.disabled.
     */
    public static final RouteInfoState disabledStyle = new RouteInfoState(
            ColorPalette.background,
            ColorPalette.secondary,
            ColorPalette.surface,
            ColorPalette.onPrimary,
            ButtonStyleFactory.createDisabled(
                    ColorPalette.primary,
                    ColorPalette.selected,
                    ColorPalette.disabledText,
                    ColorPalette.disabledText,
                    0L,
                    ColorPalette.pressed,
                    ColorPalette.focused,
                    0L,
                    3658
            )
    );

}
