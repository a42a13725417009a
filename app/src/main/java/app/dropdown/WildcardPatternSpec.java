/*
 * Pattern rule whose shared anyLength instance pairs the .* regex with lengths from 1 up to
 * Integer.MAX_VALUE.
 */
package app.dropdown;

import kotlin.text.Regex;

public final class WildcardPatternSpec extends PatternSpec {
    public static final WildcardPatternSpec anyLength = new WildcardPatternSpec(1, Integer.MAX_VALUE, new Regex(".*"));

    public WildcardPatternSpec(int minLength, int maxLength, Regex regex) {
        super(minLength, maxLength, regex);
    }
}
