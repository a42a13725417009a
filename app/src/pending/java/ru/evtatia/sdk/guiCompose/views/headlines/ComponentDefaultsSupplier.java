/*
 * Supplies default no-argument callbacks for many components from one Function0 class. invoke
 * switches on lambdaId and returns whatever the matching static function returns. Ids 0 to 28 are
 * mapped explicitly, and anything else goes to the top bar default. It covers small headlines,
 * informers, several list item views, tips, tooltips and the top bar, so one instance per id
 * stands in for a separate lambda class per default.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.informers.InformersKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemCopyViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemDataViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemDetailProgressViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemDetailSecondaryViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemLinkViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemTagProgressViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemVerticalDataViewKt;
import ru.evtatia.sdk.guiCompose.views.tips.TipsKt;
import ru.evtatia.sdk.guiCompose.views.tooltip.TooltipsKt;
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarKt;

public final class ComponentDefaultsSupplier implements Function0 {
    // Selects which default callback this shared lambda returns
    public final int lambdaId;

    public ComponentDefaultsSupplier(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Callers pass bare numeric ids, so inserting or reordering cases shifts which default
        // every existing caller gets; today id 4 reaches noOpAlertClick and id 5
        // noOpInformerClick.
        switch (this.lambdaId) {
            case 0:
                return HeadlinesSmallKt.noopHeadlinePrimaryIconInverseSmallView();
            case 1:
                return HeadlinesSmallKt.noopHeadlinePrimaryActionInverseSmallView();
            case 2:
                return HeadlinesSmallKt.noopHeadlinePrimaryIconSmallView();
            case 3:
                return HeadlinesSmallKt.noopHeadlinePrimaryActionSmallView();
            case 4:
                return InformersKt.noOpAlertClick();
            case 5:
                return InformersKt.noOpInformerClick();
            // Ids 6 to 14 cover the list item views; 11 and 12 both call a function named
            // returnUnit, but in different classes.
            case 6:
                return ItemCopyViewKt.emptyClickAction();
            case 7:
                return ItemDataViewKt.emptyItemDataAction();
            case 8:
                return ItemDataViewKt.emptyItemTextAction();
            case 9:
                return ItemDetailProgressViewKt.emptyDetailAction();
            case 10:
                return ItemDetailProgressViewKt.emptyAction();
            case 11:
                return ItemDetailSecondaryViewKt.returnUnit();
            case 12:
                return ItemLinkViewKt.returnUnit();
            case 13:
                return ItemTagProgressViewKt.noOpItemTagProgressViewAction();
            case 14:
                return ItemVerticalDataViewKt.noOpItemVerticalDataViewAction();
            // Ids 15 to 26 all return tip defaults, one for each tip variant.
            case 15:
                return TipsKt.defaultOnClickTipVectorFadeInverseView();
            case 16:
                return TipsKt.defaultOnClickTipValueFadeView();
            case 17:
                return TipsKt.defaultOnClickTipVectorAlertFadeView();
            case 18:
                return TipsKt.defaultOnClickTipVectorView();
            case 19:
                return TipsKt.defaultOnClickTipMarketingDoubleImageView();
            case 20:
                return TipsKt.defaultOnClickTipMarketingDoubleImageViewSecondary();
            case 21:
                return TipsKt.defaultOnClickTipValueView();
            case 22:
                return TipsKt.defaultOnClickTipValuePrimaryView();
            case 23:
                return TipsKt.defaultOnClickTipImageView();
            case 24:
                return TipsKt.defaultOnClickTipVectorPrimaryView();
            case 25:
                return TipsKt.defaultOnClickTipVectorFadeView();
            case 26:
                return TipsKt.defaultOnClickTipMarketingView();
            // Ids 27 and 28 go to the tooltip and inverse top bar defaults.
            case 27:
                return TooltipsKt.contentLambdaUnit();
            case 28:
                return TopBarKt.inverseContentEmpty();
            // Reached for 29 and for every id outside 0 to 28, negatives included.
            default:
                return TopBarKt.defaultEmptyAction();
        }
    }
}
