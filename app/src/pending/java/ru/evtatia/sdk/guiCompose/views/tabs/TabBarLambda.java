/*
 * Captures two untyped payloads, a flag and two ints, then on each invoke routes them with the
 * first argument cast to l and the unboxed second argument to one of three recompose methods
 * chosen by switchIndex. The payload types depend on the target: Lists for both TabBarKt calls,
 * and a b_2 and a Modifier for IconViewsKt.
 */
package ru.evtatia.sdk.guiCompose.views.tabs;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import java.util.List;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconViewsKt;

// Recomposition callback for the tab bars and the icon view; switchIndex selects the target.
public final class TabBarLambda implements Function2 {
    public final int switchIndex;
    /**
     * Holds a List for switchIndex 0 and 1 but a b_2 for any other value; a mismatch is only
     * caught as a ClassCastException when invoke runs, not at construction.
     */
    public final Object tabs;
    /**
     * Same scheme as tabs: a List for the tab bars, a Modifier for the icon view.
     */
    public final Object tabIds;
    public final boolean enabled;
    public final int changed;
    public final int changedMask;

    public TabBarLambda(Object tabs, Object tabIds, boolean enabled, int changed, int changedMask, int switchIndex) {
        this.switchIndex = switchIndex;
        this.tabs = tabs;
        this.tabIds = tabIds;
        this.enabled = enabled;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.switchIndex) {
            case 0: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TabBarKt.recomposeTabBar((List) this.tabs, (List) this.tabIds, this.enabled, this.changed, this.changedMask, composer, flags);
            }
            case 1: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TabBarKt.recomposeScrollableTabBar((List) this.tabs, (List) this.tabIds, this.enabled, this.changed, this.changedMask, composer, flags);
            }
            // Any switchIndex other than 0 or 1, such as 2, lands here and reuses tabs and tabIds
            // as the icon and the modifier.
            default: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return IconViewsKt.recomposeIconView((b_2) this.tabs, (Modifier) this.tabIds, this.enabled, this.changed, this.changedMask, composer, flags);
            }
        }
    }
}
