/*
 * Captures the ten arguments of the InformersKt large informer view. When invoked, it passes them
 * on unchanged, with its first argument cast to l and its second cast to Integer. There is no
 * variant index, so every call reaches the same view with the references given to the constructor.
 */
package ru.evtatia.sdk.guiCompose.views.informers;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LargeInformerViewLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final b_2 content;
    public final long firstLong;
    public final long secondLong;
    public final boolean flag;
    public final Function0 action;
    public final int firstInt;
    public final int secondInt;
    public final Modifier modifier;

    public LargeInformerViewLambda(String title, Modifier modifier, String subtitle, b_2 avatarSource, long firstLong, long secondLong, boolean flagValue, Function0 actionCallback, int int1, int int2) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.content = avatarSource;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.flag = flagValue;
        this.action = actionCallback;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        l composer = (l) p1;
        // A null second argument throws NullPointerException here, because it is unboxed into an
        // int before the call.
        int changedValue = (Integer) p2;
        return InformersKt.recomposeLargeInformerView(this.title, this.modifier, this.subtitle, this.content, this.firstLong, this.secondLong, this.flag, this.action, this.firstInt, this.secondInt, composer, changedValue);
    }
}
