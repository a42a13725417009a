/*
 * Adapts a one-argument callback for the confirmation code input. invoke casts its argument to K_2
 * and hands it, with the captured text, dirty flags and value-change callback, to
 * onCodeValueChange.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import c1.K_2;

import kotlin.jvm.functions.Function1;

public final class ConfirmCodeInputCallback implements Function1 {
    public final int $$dirty;
    public final Function1 $onValueChange;
    public final String $text;

    /**
     * The parameter order differs from the order passed on: dirty flags come first here but second
     * in the call.
     */
    public ConfirmCodeInputCallback(int $dirty, String $text, Function1 $receiver) {
        this.$text = $text;
        this.$$dirty = $dirty;
        this.$onValueChange = $receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object onTextChange) {
        return ConfirmCodeInputViewKt$ConfirmCodeInputView$1.onCodeValueChange(this.$text, this.$$dirty, this.$onValueChange, (K_2) onTextChange);
    }
}
