/*
 * Wraps an EsiaActivity as a no-argument Kotlin function. Its invoke passes the activity to one of
 * two static EsiaActivity methods and returns that result.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

import kotlin.jvm.functions.Function0;

public final class EsiaActivityLambda implements Function0 {
    // Selects which function this instance forwards to.
    public final int index;
    public final EsiaActivity activity;

    public EsiaActivityLambda(EsiaActivity esiaActivity, int i) {
        this.index = i;
        this.activity = esiaActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        EsiaActivity esiaActivity = this.activity;
        // Only 0 selects provideFirstValue. Every other index, negative ones included, goes to
        // provideSecondValue.
        switch (i) {
            case 0:
                return EsiaActivity.provideFirstValue(esiaActivity);
            default:
                return EsiaActivity.provideSecondValue(esiaActivity);
        }
    }
}
