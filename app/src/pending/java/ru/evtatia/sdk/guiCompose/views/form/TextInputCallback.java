/*
 * Serves two focus-change handlers of the text input through one Function1; the argument is cast
 * to E_2 and forwarded with two captured objects. Id 0 forwards a callback and an s0_2 to
 * onLabelFocusChanged. Any other id treats the first object as a CoroutineScope and the second as
 * an a_2 for bringIntoViewOnFocus.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import t0.E_2;

public final class TextInputCallback implements Function1 {
    // Selects which focus handler this shared lambda calls
    public final int lambdaId;
    public final Object $onLabelInteracted;
    public final Object $scope;

    /**
     * Both objects are untyped, so the caller must pair them with a lambdaId whose casts in invoke
     * they satisfy.
     */
    public TextInputCallback(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.$onLabelInteracted = obj;
        this.$scope = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object focusState) {
        switch (this.lambdaId) {
            case 0:
                Function1 function1 = (Function1) this.$onLabelInteracted;
                s0_2 isLabelInteracted = (s0_2) this.$scope;
                return TextInputViewKt.onLabelFocusChanged(function1, isLabelInteracted, (E_2) focusState);
            default:
                CoroutineScope $coroutineScope = (CoroutineScope) this.$onLabelInteracted;
                androidx.compose.foundation.relocation.a_2 $bringIntoViewRequester = (androidx.compose.foundation.relocation.a_2) this.$scope;
                return TextInputViewKt.bringIntoViewOnFocus($coroutineScope, $bringIntoViewRequester, (E_2) focusState);
        }
    }
}
