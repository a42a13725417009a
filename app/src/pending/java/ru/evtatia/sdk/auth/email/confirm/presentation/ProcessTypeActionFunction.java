/*
 * Binds a view model, process type and string to a no-argument action whose target depends on
 * kind. Kinds 0 and 1 call forgot and retry on EmailConfirmControllerKt, kind 2 calls
 * PhoneConfirmControllerKt.retry, and any other value calls PhoneConfirmControllerKt.forgot.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class ProcessTypeActionFunction implements Function0 {

    // Selects which target invoke() calls.
    public final int kind;
    public final RuntimeViewModel viewModel;
    public final ProcessType processType;
    public final String text;

    /**
     * Kind is passed last here but is the first field assigned.
     */
    public ProcessTypeActionFunction(RuntimeViewModel runtimeViewModel, ProcessType processType, String str, int i) {
        this.kind = i;
        this.viewModel = runtimeViewModel;
        this.processType = processType;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind outside 0 to 2, such as 3 or -1, falls to the default branch and calls
        // PhoneConfirmControllerKt.forgot. An unexpected number is never rejected.
        switch (this.kind) {
            case 0:
                return EmailConfirmControllerKt.forgot(this.viewModel, this.processType, this.text);
            case 1:
                return EmailConfirmControllerKt.retry(this.viewModel, this.processType, this.text);
            case 2:
                return PhoneConfirmControllerKt.retry(this.viewModel, this.processType, this.text);
            default:
                return PhoneConfirmControllerKt.forgot(this.viewModel, this.processType, this.text);
        }
    }
}
