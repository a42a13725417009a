/*
 * Wraps two Function0 actions and, when invoked, hands both to one of four dialog handlers chosen
 * by variant. Variants 0 and 1 go to the popup dialog hide and cancel paths, 2 to the alert dialog
 * positive path, and any other value to its negative path.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import kotlin.jvm.functions.Function0;

/**
 * Runs a pair of dialog actions; {@code variant} selects the dialog handler.
 */
public final class DialogActionFunction implements Function0 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public DialogActionFunction(int variant, Function0 firstAction, Function0 secondAction) {
        this.variant = variant;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each handler receives both actions in constructor order. Whether and in which
                // order they run is up to the handler.
                return PopupDialogKt$PopupDialog$4$1.runHideAndDismiss(this.firstAction, this.secondAction);
            case 1:
                return PopupDialogKt$PopupDialog$4$1.runCancelAndDismiss(this.firstAction, this.secondAction);
            case 2:
                return YmAlertDialogKt$YmAlertDialog$3.runPositiveActions(this.firstAction, this.secondAction);
            default:
                // Reached by 3 and by any value outside 0 to 2.
                return YmAlertDialogKt$YmAlertDialog$3.runNegativeActions(this.firstAction, this.secondAction);
        }
    }
}
