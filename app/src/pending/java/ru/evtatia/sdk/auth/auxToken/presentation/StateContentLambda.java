/*
 * Wraps a call to one of twelve two-argument screen or view functions as a Function2 value. The
 * constructor stores both arguments, a fixed flag int and a kind number. Later, invoke casts the
 * stored pair to the types the selected case expects and forwards them with the flag, the Composer
 * and the unboxed Integer. Kinds 0 to 10 have their own case, and every other value reaches the
 * default, the two_fa confirmation help content state.
 */
package ru.evtatia.sdk.auth.auxToken.presentation;

import H.O_2;
import H.o_2;

import androidx.compose.ui.Modifier;

import b0.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ReceiveChannel;

import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.guiCompose.theme.utils.ActivityComposeViewKt;
import ru.evtatia.sdk.guiCompose.views.buttons.ButtonWithIconKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsContentElementsKt;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmScreenKt;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmState;

// Restart lambda for two-argument composables; kind selects which one is re-invoked.
public final class StateContentLambda implements Function2 {
    /**
     * Any value outside 0 to 10 goes to the default branch, whose cast to the two_fa Content type
     * throws ClassCastException unless firstArg has that type or is null.
     */
    public final int kind;
    /**
     * Always the callee's first argument; its type varies by kind, from a List (kind 2) to a
     * ComposeStyle (kind 7).
     */
    public final Object firstArg;
    /**
     * Always passed second. It is a Function0 in most kinds, but kinds 2 and 7 take a Function2, 6
     * a String, 8 a b_2 value, 9 a Modifier and 10 a ReceiveChannel.
     */
    public final Object secondArg;
    /**
     * Fixed at construction and passed ahead of the Composer, unlike the Integer that invoke
     * receives on each call.
     */
    public final int changedFlags;

    public StateContentLambda(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.changedFlags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        // Casts composerArg and unboxes changed before the switch, so a null changed throws
        // NullPointerException, and a non-Integer one a ClassCastException, in every kind.
        int currentKind = this.kind;
        Object secondValue = this.secondArg;
        Object firstValue = this.firstArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (currentKind) {
            case 0:
                return AuxTokenIssueScreenKt.invokeErrorState((AuxTokenIssueUiState.Error) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
            case 1:
                return ConfirmationHelpScreenKt.invokeContentState((ConfirmationHelpUiState.Content) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
            case 2:
                return PassportProfileScreenKt.showItems((List) firstValue, (Function2) secondValue, this.changedFlags, composer, intValue);
            case 3:
                return PasswordFinishScreenKt.callContentState((o_2) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
            case 4:
                return QrAuthInfoScreenKt.updateErrorAcceptState((QrAuthInfoUiState.ErrorAccept) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
            case 5:
                return QrAuthInfoScreenKt.updateErrorInfoState((QrAuthInfoUiState.ErrorInfo) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
            case 6:
                // The String comes second here but first in kind 8, so each stored pair must
                // follow its own callee's order.
                return ItemImageRoundIconServicesViewKt.leftImageLambda((O_2) firstValue, (String) secondValue, this.changedFlags, composer, intValue);
            case 7:
                return ActivityComposeViewKt.restartActivityComposeView((ComposeStyle) firstValue, (Function2) secondValue, this.changedFlags, composer, intValue);
            case 8:
                return ButtonWithIconKt.buttonContentLambda((String) firstValue, (A0.b_2) secondValue, this.changedFlags, composer, intValue);
            case 9:
                return ListItemsContentElementsKt.invokeView((ContentElement) firstValue, (Modifier) secondValue, this.changedFlags, composer, intValue);
            case 10:
                return SbpConfirmScreenKt.invokeSbpConfirmScreen((SbpConfirmState) firstValue, (ReceiveChannel) secondValue, this.changedFlags, composer, intValue);
            default:
                // Uses the fully qualified two_fa ConfirmationHelpScreenKt, a different class from
                // the auth one imported for kind 1.
                return ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreenKt.invokeTwoFaContentState((ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpUiState.Content) firstValue, (Function0) secondValue, this.changedFlags, composer, intValue);
        }
    }
}
