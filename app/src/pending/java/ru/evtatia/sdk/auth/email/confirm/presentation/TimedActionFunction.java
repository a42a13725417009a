/*
 * Captures a view model, process type, string and date-time and replays them as a no-argument
 * action. Kind 0 checks expiration on the email-confirm controller and kind 1 on the email-enter
 * controller. Any other value runs password-create validation before submit.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class TimedActionFunction implements Function0 {

    // Selects which target invoke() calls.
    public final int kind;
    public final RuntimeViewModel viewModel;
    public final ProcessType processType;
    public final String text;
    public final OffsetDateTime dateTime;

    /**
     * After kind, the constructor takes str, offsetDateTime, processType, runtimeViewModel. This
     * differs from the viewModel, processType, text, dateTime order that invoke passes.
     */
    public TimedActionFunction(int i, String str, OffsetDateTime offsetDateTime, ProcessType processType, RuntimeViewModel runtimeViewModel) {
        this.kind = i;
        this.viewModel = runtimeViewModel;
        this.processType = processType;
        this.text = str;
        this.dateTime = offsetDateTime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A kind of 2, 5 or -1 takes the default branch and calls onValidateBeforeSubmit.
        switch (this.kind) {
            case 0:
                return EmailConfirmControllerKt.checkExpiration(this.viewModel, this.processType, this.text, this.dateTime);
            case 1:
                return EmailEnterControllerKt.checkExpiration(this.viewModel, this.processType, this.text, this.dateTime);
            default:
                return PasswordCreateControllerKt.onValidateBeforeSubmit(this.viewModel, this.processType, this.text, this.dateTime);
        }
    }
}
