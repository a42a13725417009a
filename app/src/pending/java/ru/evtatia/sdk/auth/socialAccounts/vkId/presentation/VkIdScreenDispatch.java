/*
 * Packs one int and an index into a two-argument Kotlin function over an l and an Integer. This
 * lets twenty functions from the auth, guiCompose, payment and two-factor packages share one
 * callback type. Its invoke unboxes the Integer and passes the stored int, the l and that value to
 * the function the index picks, returning its result.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation;

import b0.l;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetPreviewKt;
import ru.evtatia.sdk.guiCompose.theme.ShapesKt;
import ru.evtatia.sdk.guiCompose.views.form.ConfirmCodeInputViewKt;
import ru.evtatia.sdk.guiCompose.views.tooltip.TooltipArrowShapeKt;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmScreenKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListComposeKt;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreenKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.utils.DefaultStateKt;

public final class VkIdScreenDispatch implements Function2 {
    // Selects which function this instance forwards to.
    public final int index;
    public final int flags;

    /**
     * The first argument becomes flags and the second the index, the reverse of the field order.
     * For example, new VkIdScreenDispatch(0, 3) calls bottomSheetPreview with 0 as its first
     * argument.
     */
    public VkIdScreenDispatch(int i, int i2) {
        this.index = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        l composer = (l) obj;
        // Unboxing throws NullPointerException if obj2 is null. The casts throw ClassCastException
        // for other types.
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.flags;
        // Indexes 0 to 18 each reach one function. Index 19 and any other value, including
        // negatives, go to restartDefaultStateContent.
        switch (i) {
            case 0:
                return VkIdScreenKt.restartProgressState(i2, composer, intValue);
            case 1:
                return VkIdScreenPreviewKt.restartVkIdScreenPreview(i2, composer, intValue);
            case 2:
                return ItemImageRoundIconServicesViewKt.servicesPreviewLambda(i2, composer, intValue);
            case 3:
                return WaitConfirmationBottomSheetPreviewKt.bottomSheetPreview(i2, composer, intValue);
            case 4:
                return ShapesKt.restartShapesContent(i2, composer, intValue);
            case 5:
                return ConfirmCodeInputViewKt.restartConfirmCodeInputContent(i2, composer, intValue);
            case 6:
                return TooltipArrowShapeKt.topSampleContent(i2, composer, intValue);
            // Indexes 6 and 7 both target TooltipArrowShapeKt, top sample first.
            case 7:
                return TooltipArrowShapeKt.bottomSampleContent(i2, composer, intValue);
            case 8:
                return SbpConfirmScreenKt.restartSbpConfirmContent(i2, composer, intValue);
            // Indexes 9 and 10 are the two bank-list functions, first before second.
            case 9:
                return BankListComposeKt.restartFirstBankListContent(i2, composer, intValue);
            case 10:
                return BankListComposeKt.restartSecondBankListContent(i2, composer, intValue);
            case 11:
                return PaymentAuthViewKt.restartPaymentAuthContent(i2, composer, intValue);
            // Indexes 12 to 15 cover the error-state and loading-state files, two functions each,
            // first before second.
            case 12:
                return ErrorStateScreenKt.restartFirstErrorStateContent(i2, composer, intValue);
            case 13:
                return ErrorStateScreenKt.restartSecondErrorStateContent(i2, composer, intValue);
            case 14:
                return LoadingStateScreenKt.restartFirstLoadingStateContent(i2, composer, intValue);
            case 15:
                return LoadingStateScreenKt.restartSecondLoadingStateContent(i2, composer, intValue);
            case 16:
                return EmailConfirmScreenKt.restartEmailConfirmContent(i2, composer, intValue);
            case 17:
                return PhoneCallScreenKt.restartFirstPhoneCallContent(i2, composer, intValue);
            case 18:
                return PhoneCallScreenKt.restartSecondPhoneCallContent(i2, composer, intValue);
            default:
                return DefaultStateKt.restartDefaultStateContent(i2, composer, intValue);
        }
    }
}
