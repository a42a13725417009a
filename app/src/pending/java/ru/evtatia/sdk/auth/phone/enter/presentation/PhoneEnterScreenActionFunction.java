/*
 * Adapts a String callback to one of two PhoneEnterScreenKt functions, calling c for branch 0 and
 * d for any other branch. Either call receives the stored process type, the content and the two
 * s0_2 values, followed by the incoming string.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.ProcessType;

public final class PhoneEnterScreenActionFunction implements Function1 {
    public final int branch;
    public final ProcessType type;
    public final PhoneEnterUiState.Content content;
    public final s0_2 first;
    public final s0_2 second;

    public PhoneEnterScreenActionFunction(ProcessType processType, PhoneEnterUiState.Content content, s0_2 mutableState, s0_2 mutableState2, int i) {
        this.branch = i;
        this.type = processType;
        this.content = content;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // The input is cast to String, so a non-String argument throws ClassCastException;
                // a null passes the cast unchanged.
                return PhoneEnterScreenKt.c(this.type, this.content, this.first, this.second, (String) obj);
            default:
                return PhoneEnterScreenKt.d(this.type, this.content, this.first, this.second, (String) obj);
        }
    }
}
