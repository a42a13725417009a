/*
 * Holds the arguments of a progress list item and replays them through Function2, choosing one of
 * three update methods by classId. Two constructors fill the same fields. The first takes a String
 * content and an explicit classId; the second takes a Function3 content and fixes classId at 2.
 * invoke casts content to the type its branch expects, so the constructor used must match the
 * branch that will run.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemProgressLambda implements Function2 {
    // Selects which progress item composable is restarted.
    public final int classId;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final float progress;
    public final boolean isEnabled;
    public final Function0 onClick;
    // A String for the detail and tag views, a Function3 for the progress view.
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Use only with classId 0 or 1: the default branch casts content to Function3, which a String
     * is not. Parameter order here is title, subtitle, modifier.
     */
    public ItemProgressLambda(String title, String subtitle, Modifier modifier, String content, float progress, boolean isEnabled, Function0 onClick, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.content = content;
        this.progress = progress;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Parameter order differs from the first constructor: modifier comes before subtitle, and
     * content is seventh. classId is not a parameter and is always 2, so invoke takes the default
     * branch.
     */
    public ItemProgressLambda(String title, Modifier modifier, String subtitle, float progress, boolean isEnabled, Function0 onClick, Function3 content, int changedFlags, int defaultFlags) {
        this.classId = 2;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.progress = progress;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                l composer = (l) obj;
                // Unboxing throws NullPointerException if the second argument is null; the same
                // holds in each branch.
                int changed = (Integer) obj2;
                return ItemDetailProgressViewKt.updateItemDetailProgressView(this.title, this.subtitle, this.modifier, (String) this.content, this.progress, this.isEnabled, this.onClick, this.changedFlags, this.defaultFlags, composer, changed);
            case 1:
                l composer2 = (l) obj;
                int changed2 = (Integer) obj2;
                return ItemTagProgressViewKt.updateItemTagProgressView(this.title, this.subtitle, this.modifier, (String) this.content, this.progress, this.isEnabled, this.onClick, this.changedFlags, this.defaultFlags, composer2, changed2);
            default:
                l composer3 = (l) obj;
                int changed3 = (Integer) obj2;
                return ItemDetailProgressViewKt.updateItemProgressView(this.title, this.modifier, this.subtitle, this.progress, this.isEnabled, this.onClick, (Function3) this.content, this.changedFlags, this.defaultFlags, composer3, changed3);
        }
    }
}
