/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an Integer flag value. Each constructor fixes classId and fills the shared Object
 * slots first, second and third with a different mix of types. Because of that, invoke must cast
 * each slot back to the type its branch expects. The modifier, changed and defaults values are
 * passed unchanged to every branch.
 */
package ru.evtatia.sdk.guiCompose.theme.bottomSheets;

import avatar.AvatarSource;

import sheet.ItemRefreshSource;

import androidx.compose.material.K0_2;
import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.guiCompose.views.avatars.AvatarsKt;

public final class BottomSheetLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    /**
     * Holds the K0_2 state for classId 0, the ItemRefreshSource for classId 1 and the first
     * AvatarSource for classId 2.
     */
    public final Object first;

    /**
     * Holds the Function3 content for classIds 0 and 1 and the label String for classId 2.
     */
    public final Object second;

    public final Modifier modifier;

    /**
     * Holds the Function2 slot for classId 0, the Function0 action for 1 and the second
     * AvatarSource for 2; the modalBottomSheet branch passes third before second, the reverse of
     * the slot order.
     */
    public final Object third;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only the constructors set classId, always to 0, 1 or 2, so the default branch is reached
        // only through the constructor that takes two AvatarSource values.
        switch (this.classId) {
            case 0:
                // The second argument is cast to Integer and unboxed, so a null throws
                // NullPointerException and any other type throws ClassCastException.
                return YmBottomSheetDialogKt.bottomSheetDialog((K0_2) this.first, this.modifier, (Function3) this.second, (Function2) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return YmModalBottomSheetKt.modalBottomSheet((ItemRefreshSource) this.first, this.modifier, (Function0) this.third, (Function3) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return AvatarsKt.labeledAvatarWithSecondSource((AvatarSource) this.first, (String) this.second, this.modifier, (AvatarSource) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public BottomSheetLambda(AvatarSource avatarSource, String text, Modifier modifier, AvatarSource secondAvatarSource, int changed, int defaults) {
        this.classId = 2;
        this.first = avatarSource;
        this.second = text;
        this.modifier = modifier;
        this.third = secondAvatarSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BottomSheetLambda(ItemRefreshSource refreshSource, Modifier modifier, Function0 action, Function3 content, int changed, int defaults) {
        this.classId = 1;
        this.first = refreshSource;
        this.modifier = modifier;
        this.third = action;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BottomSheetLambda(K0_2 state, Modifier modifier, Function3 content, Function2 slot, int changed, int defaults) {
        this.classId = 0;
        this.first = state;
        this.modifier = modifier;
        this.second = content;
        this.third = slot;
        this.changed = changed;
        this.defaults = defaults;
    }
}
