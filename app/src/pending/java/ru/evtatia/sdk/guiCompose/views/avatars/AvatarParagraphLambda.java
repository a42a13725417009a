/*
 * Holds a text and a modifier, and when invoked with a Composer and an Integer it renders either a
 * text avatar or a form paragraph, depending on classId.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.form.FormParagraphKt;

public final class AvatarParagraphLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final String text;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // classId 0 chooses the text avatar; every other value goes to the form paragraph call.
        switch (this.classId) {
            case 0:
                return AvatarsKt.textAvatar(this.text, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return FormParagraphKt.invokeFormParagraph(this.text, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Parameters arrive in a different order from the call invoke makes: the two counters and
     * classId come first, then the modifier and the text.
     */
    public AvatarParagraphLambda(int changed, int defaults, int classId, Modifier modifier, String text) {
        this.classId = classId;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }
}
