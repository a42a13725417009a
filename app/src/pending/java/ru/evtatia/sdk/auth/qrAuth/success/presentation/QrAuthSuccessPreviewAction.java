/*
 * Packs thirty parameterless static targets into one no-argument function class, choosing the
 * target by an integer fixed at construction. The targets span QR-success and account-selection
 * previews, the ESIA, SberID and VK ID screens, shared compose views, theme getters and chip
 * previews. invoke holds no state except the branch and returns whatever the chosen target
 * returns. The numbering is positional: a caller that builds an instance with a given number
 * depends on this exact case order.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenPreviewKt;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenPreviewKt$PreviewActions;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaScreenPreviewKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdScreenPreviewKt;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdScreenPreviewKt;
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.auth.ui.compose.PasswordInputViewKt;
import ru.evtatia.sdk.guiCompose.theme.ThemesKt;
import ru.evtatia.sdk.guiCompose.views.chips.ChipLargeViewsKt;
import ru.evtatia.sdk.guiCompose.views.chips.ChipsKt;

public final class QrAuthSuccessPreviewAction implements Function0 {
    /**
     * The only field; the targets take no arguments, so the same branch always calls the same
     * static function.
     */
    public final int branch;

    public QrAuthSuccessPreviewAction(int i) {
        this.branch = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 28 are matched explicitly, and all other values go to the default, so
        // inserting or reordering a case shifts the meaning of every later number.
        switch (this.branch) {
            case 0:
                return QrAuthSuccessScreenPreviewKt.onPreviewBack();
            case 1:
                // Branches 1 and 12 call controller functions rather than preview helpers, and
                // their return values are passed through as the function result.
                return SelectAccountControllerKt.createExpireFlag();
            case 2:
                return SelectAccountScreenPreviewKt.ignoreProgressPreviewFirstClick();
            case 3:
                return SelectAccountScreenPreviewKt.ignoreProgressPreviewSecondClick();
            case 4:
                return SelectAccountScreenPreviewKt.ignoreProgressPreview2FirstClick();
            case 5:
                return SelectAccountScreenPreviewKt.ignoreProgressPreview2SecondClick();
            case 6:
                return SelectAccountScreenPreviewKt$PreviewActions.ignoreClick();
            case 7:
                return SelectAccountScreenPreviewKt$PreviewActions.ignoreAction();
            case 8:
                return EsiaActivity.emptyAction();
            case 9:
                return EsiaScreenPreviewKt.noOpFirst();
            case 10:
                return EsiaScreenPreviewKt.noOpSecond();
            case 11:
                return SberIdActivity.emptyAction();
            case 12:
                return SberIdControllerKt.createAccessFlagState();
            case 13:
                return SberIdScreenPreviewKt.previewUnitCallbackTwo();
            case 14:
                return SberIdScreenPreviewKt.previewUnitCallbackOne();
            case 15:
                return VkIdScreenPreviewKt.noopCallback();
            case 16:
                return ItemImageRoundIconServicesViewKt.previewEmptyAction();
            case 17:
                return ItemImageRoundIconServicesViewKt.servicesViewEmptyAction();
            case 18:
                return PasswordInputViewKt.doNothing();
            case 19:
                // Branches 19 to 21 return the values from the ThemesKt getters, so for these
                // branches invoke yields data rather than the result of a click handler.
                return ThemesKt.getColors();
            case 20:
                return ThemesKt.getDimens();
            case 21:
                return ThemesKt.getTypography();
            case 22:
                return ChipLargeViewsKt.noOpLargeViewClick();
            case 23:
                return ChipLargeViewsKt.noOpClick();
            case 24:
                return ChipsKt.onPreviewChipClick();
            case 25:
                return ChipsKt.onPreviewChipSelectedClick();
            case 26:
                return ChipsKt.onPreviewChipDisabledClick();
            case 27:
                return ChipsKt.onPreviewChipIconClick();
            case 28:
                return ChipsKt.onPreviewChipLargeClick();
            default:
                // Reached for 29 and any other unmatched value, including negatives.
                return ChipsKt.onPreviewChipDefaultClick();
        }
    }
}
