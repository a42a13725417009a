/*
 * Stores a G2_2 and an int when constructed. On each invoke it unboxes the second argument and
 * passes both stored values, the first argument cast to l, and that int to one of three NoticeKt
 * methods picked by switchIndex.
 */
package ru.evtatia.sdk.guiCompose.views.notice;

import U.G2_2;

import b0.l;

import kotlin.jvm.functions.Function2;

// Recomposition callback shared by the notice composables; switchIndex selects which one is restarted.
public final class NoticeLambda implements Function2 {
    public final int switchIndex;
    public final G2_2 notice;
    public final int changed;

    public NoticeLambda(G2_2 notice, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.notice = notice;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int index = this.switchIndex;
        l composer = (l) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        // Only 0 and 1 have their own targets; any other value, negative included, falls to
        // recomposeNoticeBanner, so 2 and 7 both restart the banner.
        switch (index) {
            case 0:
                return NoticeKt.recomposeNotice(this.notice, this.changed, composer, flags);
            case 1:
                return NoticeKt.recomposeNoticeCard(this.notice, this.changed, composer, flags);
            default:
                return NoticeKt.recomposeNoticeBanner(this.notice, this.changed, composer, flags);
        }
    }
}
