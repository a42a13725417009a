/*
 * Defers one of four composable calls behind a Function2 that is invoked later with a composer and
 * an Integer. Each call takes stored objects, a boolean and two ints. kind chooses the target: 0
 * updates the theme from a Palette, 1 draws a box icon, 2 draws a read-only form field, and any
 * other value draws the base tab bar from two lists and a text style.
 */
package ru.evtatia.sdk.guiCompose.theme;

import A0.b_2;

import X0.T_2;

import androidx.compose.ui.Modifier;

import b0.l;

import b1.p_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.box.BoxIconViewKt;
import ru.evtatia.sdk.guiCompose.views.box.BoxIconViewStyle;
import ru.evtatia.sdk.guiCompose.views.form.FormReadOnlyKt;
import ru.evtatia.sdk.guiCompose.views.tabs.TabBarKt;

public final class ThemeComponentSwitchLambda implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final boolean flag;
    public final Object secondArg;
    public final Object thirdArg;
    public final int firstInt;
    public final int secondInt;

    public ThemeComponentSwitchLambda(Object firstArg, boolean flag, Object secondArg, Object thirdArg, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Differs from the first constructor only in where the boolean sits among the parameters. Both
     * store the same fields, so invoke cannot tell which constructor built the object.
     */
    public ThemeComponentSwitchLambda(Object firstArg, Object secondArg, Object thirdArg, boolean flag, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Each branch casts the stored objects to the types its target expects. A mismatch
                // between kind and the stored arguments only shows up when invoke runs, as a
                // ClassCastException.
                Palette palette = (Palette) this.firstArg;
                return ThemesKt.updateYooTheme(palette, this.flag, (p_2) this.secondArg, (Function2) this.thirdArg, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            case 1:
                b_2 icon = (b_2) this.firstArg;
                return BoxIconViewKt.invokeBoxIcon(icon, this.flag, (BoxIconViewStyle) this.secondArg, (Modifier) this.thirdArg, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            case 2:
                String str = (String) this.firstArg;
                // Unlike cases 0 and 1, the boolean goes after the three object arguments here,
                // matching the read-only form's parameter order.
                return FormReadOnlyKt.invokeFormReadOnly(str, (String) this.secondArg, (Modifier) this.thirdArg, this.flag, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            default:
                List list = (List) this.firstArg;
                List list2 = (List) this.secondArg;
                T_2 textStyle = (T_2) this.thirdArg;
                return TabBarKt.updateBaseTabBar(list, list2, textStyle, this.flag, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
        }
    }
}
