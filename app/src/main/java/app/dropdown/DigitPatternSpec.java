/*
 * Pattern rule whose shared digits instance pairs the \d+ regex with a minimum and maximum length
 * of 5.
 */
package app.dropdown;

import kotlin.text.Regex;

public final class DigitPatternSpec extends PatternSpec {
    public static final DigitPatternSpec digits = new DigitPatternSpec(5, 5, new Regex("\\d+"));

    public DigitPatternSpec(int minLength, int maxLength, Regex regex) {
        super(minLength, maxLength, regex);
    }
}
