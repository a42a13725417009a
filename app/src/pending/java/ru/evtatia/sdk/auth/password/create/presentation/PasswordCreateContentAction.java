/*
 * Defers building one of the two password field states from a shared content object: variant 0
 * calls createFirstPasswordState, and any other variant calls createSecondPasswordState, both with
 * the same captured content.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.jvm.functions.Function0;

public final class PasswordCreateContentAction implements Function0 {
    public final PasswordCreateUiState.Content content;
    public final int variant;

    public PasswordCreateContentAction(PasswordCreateUiState.Content content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PasswordCreateScreenKt.createFirstPasswordState(this.content);
            default:
                return PasswordCreateScreenKt.createSecondPasswordState(this.content);
        }
    }
}
