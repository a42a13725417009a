/*
 * Static constants: zeroInsets packs four zeros through Constraints.of, and two radius values are
 * 16 and 12. defaultModifier is built once in the static block by passing Modifier.a_2.a and 48
 * twice to S_2.a.
 */
package ui.textfield;

import androidx.compose.foundation.layout.S_2;
import androidx.compose.ui.Modifier;

public abstract class FocusDefaults {
    public static final long zeroInsets = unit.Constraints.of(0, 0, 0, 0);
    public static final float radiusLarge = 16;
    public static final float radiusSmall = 12;
    public static final Modifier defaultModifier;

    static {
        Modifier modifier = Modifier.a_2.a;
        float f = 48;
        defaultModifier = S_2.a(modifier, f, f);
    }
}
