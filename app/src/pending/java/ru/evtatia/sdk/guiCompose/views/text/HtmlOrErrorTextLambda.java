/*
 * Keeps the arguments of either the HTML text or the error state screen in shared fields, with the
 * chosen constructor fixing switchIndex, and on invoke casts them back to the types that
 * constructor took. The fields extra, hint and callback change type by path: T_2, Integer and
 * Function1 for the HTML text; String, String and Function0 for the error screen.
 */
package ru.evtatia.sdk.guiCompose.views.text;

import X0.T_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;

// Recomposition callback for the HTML text (switchIndex 0) or the error state screen (switchIndex 1).
public final class HtmlOrErrorTextLambda implements Function2 {
    public final int switchIndex;
    public final Modifier modifier;
    public final int textRes;
    public final String text;
    public final Object extra;
    public final Object hint;
    public final Function callback;
    public final int changed;
    public final int changedMask;

    /**
     * Fixes switchIndex at 0, so invoke takes the HtmlTextKt path; here text comes before textRes,
     * unlike in the other constructor, and style is stored in extra.
     */
    public HtmlOrErrorTextLambda(Modifier modifier, String text, T_2 style, Integer hint, int textRes, Function1 callback, int changed, int changedMask) {
        this.switchIndex = 0;
        this.modifier = modifier;
        this.text = text;
        this.extra = style;
        this.hint = hint;
        this.textRes = textRes;
        this.callback = callback;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * Fixes switchIndex at 1, and every value other than 0 reaches the default branch, so an
     * instance built here always routes to recomposeErrorStateScreen.
     */
    public HtmlOrErrorTextLambda(Modifier modifier, int textRes, String text, String extra, String hint, Function0 callback, int changed, int changedMask) {
        this.switchIndex = 1;
        this.modifier = modifier;
        this.textRes = textRes;
        this.text = text;
        this.extra = extra;
        this.hint = hint;
        this.callback = callback;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // switchIndex is final and each constructor stores exactly the types its branch casts to,
        // so these casts match what was stored; a null hint or extra passes the casts unchanged.
        switch (this.switchIndex) {
            case 0: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return HtmlTextKt.recomposeHtmlText(this.modifier, this.text, (T_2) this.extra, (Integer) this.hint, this.textRes, (Function1) this.callback, this.changed, this.changedMask, composer, flags);
            }
            default: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return ErrorStateScreenKt.recomposeErrorStateScreen(this.modifier, this.textRes, this.text, (String) this.extra, (String) this.hint, (Function0) this.callback, this.changed, this.changedMask, composer, flags);
            }
        }
    }
}
