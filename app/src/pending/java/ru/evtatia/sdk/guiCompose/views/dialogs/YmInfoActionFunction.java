/*
 * Captures a coroutine scope and a K0_2 sheet state, and passes both to one of four info dialog
 * handlers when invoked. Variants 0 and 1 go to the primary and secondary handlers nested in the
 * dialog lambdas. Variant 2 and any other value go to the primary and secondary dismiss methods on
 * YmInfoDialogKt.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import androidx.compose.material.K0_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dismisses the sheet of an info dialog within the given scope; {@code variant} selects the handler.
 */
public final class YmInfoActionFunction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final K0_2 sheetState;

    /**
     * variant comes last, after the scope and the sheet state.
     */
    public YmInfoActionFunction(CoroutineScope scope, K0_2 sheetState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return YmInfoDialogKt$YmInfoDialogPrimary$2.dismissPrimarySheet(this.scope, this.sheetState);
            case 1:
                return YmInfoDialogKt$YmInfoDialogSecondary$2.dismissSecondarySheet(this.scope, this.sheetState);
            case 2:
                // Variants 2 and 3 call top-level methods instead of the nested handlers of 0 and
                // 1; all four take the same two arguments.
                return YmInfoDialogKt.invokeYmInfoDialogPrimaryDismiss(this.scope, this.sheetState);
            default:
                return YmInfoDialogKt.invokeYmInfoDialogSecondaryDismiss(this.scope, this.sheetState);
        }
    }
}
