/*
 * Builds six TextStyle values at class load and bundles them into one TextFieldColorSet. All six
 * share MetricsHolder.defaultFamily, the same trailing flag value and the same 0L and null
 * arguments; they differ only in weight, size and line height, each converted through
 * AudioPlayer.toTextUnit.
 */
package style;

import material.TextFieldColorSet;

import text.TextStyle;

import fonts.FontFamily;
import fonts.FontWeight;
import fonts.MetricsHolder;

import units.AudioPlayer;

public abstract class TextStyles {
    /**
     * Set once in the static block; holds the six styles in creation order.
     */
    public static final TextFieldColorSet textStyles;

    static {
        FontFamily fontFamily = MetricsHolder.defaultFamily;
        FontWeight weight = FontWeight.regular;
        // Size and line height pairs run 24/32, 16/24, 16/24, 14/20, 16/24 and 12/18 across the
        // six styles, in that order.
        long textSize = AudioPlayer.toTextUnit(24);
        long lineHeight = AudioPlayer.toTextUnit(32);

        TextStyle textStyle1 = new TextStyle(
                0L,
                textSize,
                weight,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight,
                16646105
        );

        // Same weight as textStyle1 but smaller: 16 on 24.
        long textSize2 = AudioPlayer.toTextUnit(16);
        long lineHeight2 = AudioPlayer.toTextUnit(24);

        TextStyle textStyle2 = new TextStyle(
                0L,
                textSize2,
                weight,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight2,
                16646105
        );

        // Styles three, four and six use medium; textStyle5 alone uses bold.
        FontWeight medium = FontWeight.medium;
        long textSize3 = AudioPlayer.toTextUnit(16);
        long lineHeight3 = AudioPlayer.toTextUnit(24);

        // Matches textStyle2 in size and line height; only the weight differs.
        TextStyle textStyle3 = new TextStyle(
                0L,
                textSize3,
                medium,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight3,
                16646105
        );

        long textSize4 = AudioPlayer.toTextUnit(14);
        long lineHeight4 = AudioPlayer.toTextUnit(20);

        TextStyle textStyle4 = new TextStyle(
                0L,
                textSize4,
                medium,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight4,
                16646105
        );

        FontWeight bold = FontWeight.bold;
        long textSize5 = AudioPlayer.toTextUnit(16);
        long lineHeight5 = AudioPlayer.toTextUnit(24);

        // Same size pair as textStyle2 and textStyle3, so weight is the only thing telling the
        // three apart.
        TextStyle textStyle5 = new TextStyle(
                0L,
                textSize5,
                bold,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight5,
                16646105
        );

        // Smallest pair, 12 on 18, reusing medium from above.
        long textSize6 = AudioPlayer.toTextUnit(12);
        long lineHeight6 = AudioPlayer.toTextUnit(18);

        TextStyle textStyle6 = new TextStyle(
                0L,
                textSize6,
                medium,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                lineHeight6,
                16646105
        );

        // Slot order matters: the first slot gets null and the next six take textStyle1 through
        // textStyle6, so swapping arguments reassigns the styles.
        textStyles = new TextFieldColorSet(
                null,
                textStyle1,
                textStyle2,
                textStyle3,
                textStyle4,
                textStyle5,
                textStyle6,
                8635
        );
    }
}
