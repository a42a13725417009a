/*
 * Turns a single state holder into a one-argument callback whose argument type depends on kind.
 * The sheet and wait-confirmation cases take date-times, country selection takes a
 * CountryCallingCode, text layout takes O_2 values, tooltip positioning takes h_2 values and the
 * resend timer takes a String. The caller must pass an object of the type the chosen case casts
 * to.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import X0.O_2;

import b0.s0_2;

import k1.h_2;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt$EffectHandler;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt$EffectHandler;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetPreviewKt$Content;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt$EffectHandler;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeKt;
import ru.evtatia.sdk.guiCompose.views.text.HtmlTextKt;
import ru.evtatia.sdk.guiCompose.views.tooltip.TooltipsKt;
import ru.evtatia.sdk.two_fa.utils.ResendTimerButtonKt;

public final class ValueHandlerFunction implements Function1 {

    // Selects which target invoke() calls.
    public final int kind;
    public final s0_2 state;

    public ValueHandlerFunction(int i, s0_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj before the call, so a mismatched argument, such as a String given to
        // kind 0, throws ClassCastException. A null passes every cast and reaches the target as
        // null.
        switch (this.kind) {
            case 0:
                return EmailConfirmControllerKt$EffectHandler.setSheetData(this.state, (OffsetDateTime) obj);
            case 1:
                return EmailEnterControllerKt$EffectHandler.showBottomSheet(this.state, (OffsetDateTime) obj);
            case 2:
                return LoginEnterControllerKt.showWaitConfirmation(this.state, (OffsetDateTime) obj);
            case 3:
                return PhoneConfirmControllerKt$EffectHandler.showWaitConfirmation(this.state, (OffsetDateTime) obj);
            case 4:
                // Kind 4 is the only case that takes a CountryCallingCode.
                return PhoneCountriesBottomSheetPreviewKt$Content.selectCountry(this.state, (CountryCallingCode) obj);
            case 5:
                return PhoneEnterControllerKt$EffectHandler.showWaitConfirmation(this.state, (OffsetDateTime) obj);
            case 6:
                // Kinds 6 and 7 share the O_2 argument type but go to different views: the notice
                // and the HTML text.
                return NoticeKt.onTextLayout(this.state, (O_2) obj);
            case 7:
                return HtmlTextKt.onTextLayout(this.state, (O_2) obj);
            case 8:
                // Kinds 8 to 10 feed three tooltip positioning callbacks from the same state:
                // anchor, tooltip and container.
                return TooltipsKt.onAnchorPositioned(this.state, (h_2) obj);
            case 9:
                return TooltipsKt.onTooltipPositioned(this.state, (h_2) obj);
            case 10:
                return TooltipsKt.onContainerPositioned(this.state, (h_2) obj);
            // Every kind from 11 up, and any negative kind, lands here and casts obj to String.
            default:
                return ResendTimerButtonKt.onTimerTextChanged(this.state, (String) obj);
        }
    }
}
