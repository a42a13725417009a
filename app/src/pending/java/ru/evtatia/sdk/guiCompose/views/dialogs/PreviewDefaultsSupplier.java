/*
 * Gives one Function0 type to thirty default actions spread over the popup and alert dialogs, both
 * empty states and both headline styles. The constructor stores an index, and invoke returns
 * whatever the matching static method returns. Indexes 0 to 2 are the popup dialog, 3 and 4 the
 * alert dialog, 5 and 6 the large empty state and 7 the empty state. Indexes 8 to 18 are the
 * default headlines, and 19 onward the large headlines.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeViewKt;
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateViewKt;
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesDefaultKt;
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesLargeKt;

/**
 * Default no-op actions of dialogs, empty states and headlines; {@code variant} selects the target.
 */
public final class PreviewDefaultsSupplier implements Function0 {
    /**
     * Indexes 0 to 29 each reach a distinct method. Any other value reaches the same method as 29.
     */
    public final int variant;

    public PreviewDefaultsSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Returns the called method's result as is; nothing is cached between calls.
        switch (this.variant) {
            case 0:
                return PopupDialogKt.noOpTitleAction();
            case 1:
                return PopupDialogKt.noOpSubtitleAction();
            case 2:
                return PopupDialogKt.noOpAction();
            case 3:
                // Cases 3 and 4 are the only alert dialog defaults.
                return YmAlertDialogKt.emptyDismissAction();
            case 4:
                return YmAlertDialogKt.emptyPositiveDismissAction();
            case 5:
                // Cases 5 and 6 are the large empty state; case 7 is the plain empty state.
                return EmptyStateLargeViewKt.noOpLargeStateAction();
            case 6:
                return EmptyStateLargeViewKt.noOpLargeStateSecondaryAction();
            case 7:
                return EmptyStateViewKt.unitAction();
            case 8:
                // Cases 8 to 18 and 19 to 29 call methods with the same names in the same order on
                // HeadlinesDefaultKt and HeadlinesLargeKt. So index n and n plus 11 pick the same
                // click on the two styles, for example 9 and 20 both pick ignorePrimaryIconClick.
                return HeadlinesDefaultKt.ignoreSecondaryIconInverseClick();
            case 9:
                return HeadlinesDefaultKt.ignorePrimaryIconClick();
            case 10:
                return HeadlinesDefaultKt.ignoreSecondaryIconClick();
            case 11:
                return HeadlinesDefaultKt.ignorePrimaryLinkTagClick();
            case 12:
                return HeadlinesDefaultKt.ignoreSecondaryLinkTagClick();
            case 13:
                return HeadlinesDefaultKt.ignorePrimaryIconInverseClick();
            case 14:
                return HeadlinesDefaultKt.ignoreSecondaryActionInverseClick();
            case 15:
                return HeadlinesDefaultKt.ignorePrimaryLinkClick();
            case 16:
                return HeadlinesDefaultKt.ignoreSecondaryActionClick();
            case 17:
                return HeadlinesDefaultKt.ignorePrimaryActionClick();
            case 18:
                return HeadlinesDefaultKt.ignorePrimaryActionInverseClick();
            case 19:
                return HeadlinesLargeKt.ignoreSecondaryIconInverseClick();
            case 20:
                return HeadlinesLargeKt.ignorePrimaryIconClick();
            case 21:
                return HeadlinesLargeKt.ignoreSecondaryIconClick();
            case 22:
                return HeadlinesLargeKt.ignorePrimaryLinkTagClick();
            case 23:
                return HeadlinesLargeKt.ignoreSecondaryLinkTagClick();
            case 24:
                return HeadlinesLargeKt.ignorePrimaryIconInverseClick();
            case 25:
                return HeadlinesLargeKt.ignoreSecondaryActionInverseClick();
            case 26:
                return HeadlinesLargeKt.ignorePrimaryLinkClick();
            case 27:
                return HeadlinesLargeKt.ignoreSecondaryActionClick();
            case 28:
                return HeadlinesLargeKt.ignorePrimaryActionClick();
            // Reached by 29, and also by any index above 29 or below 0. All of these yield the
            // large headline primary action inverse click.
            default:
                return HeadlinesLargeKt.ignorePrimaryActionInverseClick();
        }
    }
}
