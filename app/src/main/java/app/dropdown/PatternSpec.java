/*
 * Base holder for a pattern rule: a regex plus minimum and maximum lengths, stored as given with
 * no check between them.
 */
package app.dropdown;

import kotlin.text.Regex;

public abstract class PatternSpec {
    public final int maxLength;
    public final int minLength;
    public final Regex pattern;

    public PatternSpec(int minLength, int maxLength, Regex regex) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = regex;
    }
}
