/*
 * Routes a float into one of twelve width setters for default, large and small headlines, all
 * sharing one captured p0_2 receiver. invoke unboxes its argument as a Float, then switches on
 * lambdaId. Ids 0 to 4 target HeadlinesDefaultKt, 5 to 9 the same-named setters in
 * HeadlinesLargeKt in the same order, 10 the inverse small setter, and any other id the plain
 * small setter.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import b0.p0_2;

import kotlin.jvm.functions.Function1;

public final class HeadlinesFloatLambda implements Function1 {
    // Selects which width update this shared lambda performs
    public final int lambdaId;
    /**
     * The same receiver goes to every setter; the caller decides which width it holds by pairing
     * it with the matching id.
     */
    public final p0_2 receiver;

    public HeadlinesFloatLambda(p0_2 state, int i) {
        this.lambdaId = i;
        this.receiver = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Each case unboxes on its own, but all expect a Float, so a non-Float argument throws
        // ClassCastException whatever the id.
        switch (this.lambdaId) {
            case 0:
                p0_2 widthState = this.receiver;
                float width = ((Float) p0).floatValue();
                return HeadlinesDefaultKt.updatePrimaryActionInverseWidth(widthState, width);
            case 1:
                p0_2 widthState2 = this.receiver;
                float width2 = ((Float) p0).floatValue();
                return HeadlinesDefaultKt.updateLinkTagMaxWidth(widthState2, width2);
            case 2:
                p0_2 widthState3 = this.receiver;
                float width3 = ((Float) p0).floatValue();
                return HeadlinesDefaultKt.updateSecondaryActionInverseWidth(widthState3, width3);
            case 3:
                p0_2 widthState4 = this.receiver;
                float width4 = ((Float) p0).floatValue();
                return HeadlinesDefaultKt.updateRightElementMaxWidth(widthState4, width4);
            case 4:
                p0_2 widthState5 = this.receiver;
                float width5 = ((Float) p0).floatValue();
                return HeadlinesDefaultKt.updatePrimaryActionWidth(widthState5, width5);
            case 5:
                p0_2 widthState6 = this.receiver;
                float width6 = ((Float) p0).floatValue();
                return HeadlinesLargeKt.updatePrimaryActionInverseWidth(widthState6, width6);
            case 6:
                p0_2 widthState7 = this.receiver;
                float width7 = ((Float) p0).floatValue();
                return HeadlinesLargeKt.updateLinkTagMaxWidth(widthState7, width7);
            case 7:
                p0_2 widthState8 = this.receiver;
                float width8 = ((Float) p0).floatValue();
                return HeadlinesLargeKt.updateSecondaryActionInverseWidth(widthState8, width8);
            case 8:
                p0_2 widthState9 = this.receiver;
                float width9 = ((Float) p0).floatValue();
                return HeadlinesLargeKt.updateRightElementMaxWidth(widthState9, width9);
            case 9:
                p0_2 widthState10 = this.receiver;
                float width10 = ((Float) p0).floatValue();
                return HeadlinesLargeKt.updatePrimaryActionWidth(widthState10, width10);
            case 10:
                p0_2 widthState11 = this.receiver;
                float width11 = ((Float) p0).floatValue();
                return HeadlinesSmallKt.setRightElementMaxWidthInverse(widthState11, width11);
            // Any id from 11 upward, or below 0, reaches setRightElementMaxWidth.
            default:
                p0_2 widthState12 = this.receiver;
                float width12 = ((Float) p0).floatValue();
                return HeadlinesSmallKt.setRightElementMaxWidth(widthState12, width12);
        }
    }
}
