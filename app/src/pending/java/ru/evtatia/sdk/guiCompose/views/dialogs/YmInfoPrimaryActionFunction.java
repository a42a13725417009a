/*
 * Holds one Function0 and passes it to the primary dialog action click handler for variant 0, or
 * to the secondary one for any other value.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action click of the primary (variant 0) or secondary info dialog.
 */
public final class YmInfoPrimaryActionFunction implements Function0 {
    public final int variant;
    /**
     * Forwarded unchanged to whichever invokeActionClick the variant picks.
     */
    public final Function0 onAction;

    public YmInfoPrimaryActionFunction(int variant, Function0 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return YmInfoDialogKt$YmInfoDialogPrimary$2.invokeActionClick(this.onAction);
            default:
                return YmInfoDialogKt$YmInfoDialogSecondary$2.invokeActionClick(this.onAction);
        }
    }
}
