/*
 * Stores up to three Object slots plus changed and defaults, and when invoked with a Composer and
 * an Integer it replays one of four composable calls: an avatar with a second source, a notice
 * host update, a bank item or a bank list. Which slot carries which argument depends on the
 * branch; for example, third carries the Modifier in branches 0, 1 and 3 but the Function0 in
 * branch 2. Types are checked only by the casts in invoke.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import avatar.AvatarSource;

import notice.NoticeData;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeCommonKt;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListUi;

public final class AvatarNoticeLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final Object first;

    public final Object second;

    public final Object third;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The typed constructors set classId to 0 or 3, while the generic one takes it as given,
        // so any value other than 0, 1 or 2 falls through to the bank list call.
        switch (this.classId) {
            case 0:
                return AvatarsKt.avatarWithSecondSource((AvatarSource) this.first, (Modifier) this.third, (AvatarSource) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return NoticeCommonKt.updateNoticeHost((NoticeData) this.first, (NoticeService) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return BankListUi.bankItem((String) this.first, (String) this.second, (Function0) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return BankListUi.bankList((Modifier) this.third, (List) this.first, (Function1) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public AvatarNoticeLambda(AvatarSource avatarSource, Modifier modifier, AvatarSource secondAvatarSource, int changed, int defaults) {
        this.classId = 0;
        this.first = avatarSource;
        this.third = modifier;
        this.second = secondAvatarSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    public AvatarNoticeLambda(Modifier modifier, List items, Function1 callback, int changed, int defaults) {
        this.classId = 3;
        this.third = modifier;
        this.first = items;
        this.second = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves any branch, but the slot types must match that branch. For example, classId 2 needs
     * first and second to be Strings and third a Function0, or invoke throws ClassCastException;
     * construction itself does not fail.
     */
    public AvatarNoticeLambda(Object first, Object second, Object third, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }
}
