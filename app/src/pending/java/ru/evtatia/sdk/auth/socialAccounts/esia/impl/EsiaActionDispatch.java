/*
 * Adapts one Esia.Action and the EsiaBusinessLogic that handles it to a one-argument Kotlin
 * function over Out.Builder. Its invoke casts the argument to Out.Builder and passes logic, action
 * and builder to one of two static EsiaBusinessLogic builders, returning the result unchanged.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia;
import ru.evtatia.sdk.march.Out;

public final class EsiaActionDispatch implements Function1 {
    // Selects which function this instance forwards to.
    public final int index;
    public final EsiaBusinessLogic logic;
    public final Esia.Action action;

    public EsiaActionDispatch(EsiaBusinessLogic esiaBusinessLogic, Esia.Action action, int i) {
        this.index = i;
        this.logic = esiaBusinessLogic;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        EsiaBusinessLogic esiaBusinessLogic = this.logic;
        Esia.Action action = this.action;
        Out.Builder builder = (Out.Builder) obj;
        // Index 0 selects buildFirstActionOut, and any other value selects buildSecondActionOut.
        // An argument that is not an Out.Builder throws ClassCastException at the cast above.
        switch (i) {
            case 0:
                return EsiaBusinessLogic.buildFirstActionOut(esiaBusinessLogic, action, builder);
            default:
                return EsiaBusinessLogic.buildSecondActionOut(esiaBusinessLogic, action, builder);
        }
    }
}
