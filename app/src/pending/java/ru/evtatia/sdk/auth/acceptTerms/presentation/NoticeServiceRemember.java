/*
 * Wraps a NoticeCommonKt.rememberNoticeService call. q(false) runs on the first composer before
 * the call, and Z(groupKey) runs on it after. The service itself is built against the second
 * composer.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import U.V2_2;

import b0.Composer;
import b0.ComposerImpl;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeCommonKt;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService;

public final class NoticeServiceRemember {
    public static NoticeService rememberNoticeService(Composer composer, V2_2 holder, Composer noticeComposer, int changed,
            int groupKey) {
        ((ComposerImpl) composer).q(false);
        // The holder and changed flags go straight through. The result is held until Z has run on
        // the outer composer and is then returned.
        NoticeService result = NoticeCommonKt.rememberNoticeService(holder, noticeComposer, changed);
        ((ComposerImpl) composer).Z(groupKey);
        return result;
    }
}
