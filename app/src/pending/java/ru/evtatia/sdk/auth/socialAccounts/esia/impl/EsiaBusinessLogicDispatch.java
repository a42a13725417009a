/*
 * Binds an EsiaBusinessLogic to a one-argument Kotlin function over Out.Builder. Its invoke casts
 * the argument and passes the logic and builder to one of four static EsiaBusinessLogic builders,
 * chosen by the index.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class EsiaBusinessLogicDispatch implements Function1 {
    // Selects which function this instance forwards to.
    public final int index;
    public final EsiaBusinessLogic logic;

    public EsiaBusinessLogicDispatch(EsiaBusinessLogic esiaBusinessLogic, int i) {
        this.index = i;
        this.logic = esiaBusinessLogic;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        EsiaBusinessLogic esiaBusinessLogic = this.logic;
        Out.Builder builder = (Out.Builder) obj;
        // Indexes 0, 1 and 2 map to the first three builders. Index 3 and every other value,
        // negative ones too, reach buildFourthOut.
        switch (i) {
            case 0:
                return EsiaBusinessLogic.buildFirstOut(esiaBusinessLogic, builder);
            case 1:
                return EsiaBusinessLogic.buildSecondOut(esiaBusinessLogic, builder);
            case 2:
                return EsiaBusinessLogic.buildThirdOut(esiaBusinessLogic, builder);
            default:
                return EsiaBusinessLogic.buildFourthOut(esiaBusinessLogic, builder);
        }
    }
}
