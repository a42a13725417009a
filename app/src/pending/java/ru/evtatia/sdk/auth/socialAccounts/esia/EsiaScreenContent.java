/*
 * Supplies the Esia screen body as a function of an l and an Integer. It passes the activity's
 * RuntimeViewModel and two callbacks built over the activity to EsiaController, unless a flag
 * check sends it to S() instead. The callbacks are stored through k0 and reused on later calls.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

import b0.l;
import b0.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class EsiaScreenContent implements Function2<l, Integer, Unit> {
    public final EsiaActivity activity;

    public EsiaScreenContent(EsiaActivity esiaActivity) {
        this.activity = esiaActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(l composer, Integer num) {
        m composer2 = (m) composer;
        // The else branch runs only when num & 3 equals 2 and C() is true. So 6 & 3 = 2 can reach
        // it, while 7 & 3 = 3 never does.
        if ((num.intValue() & 3) != 2 || !composer2.C()) {
            RuntimeViewModel runtimeViewModel = this.activity.getViewModel();
            composer2.Z(-1280058757);
            boolean i = composer2.i(this.activity);
            Object remembered = composer2.M();
            Object emptySlot = l.a_2.a;
            // The object from M() is reused unless i(activity) is true or M() returned the very
            // object l.a_2.a, compared by reference. In either of those cases a new
            // EsiaFunctionRefA is built and stored through k0.
            if (i || remembered == emptySlot) {
                remembered = new EsiaFunctionRefA(this.activity);
                composer2.k0(remembered);
            }
            Function1<Esia.Action, Unit> function1 = (Function1) remembered;
            composer2.q(false);
            EsiaActivity esiaActivity = this.activity;
            composer2.Z(-1280057385);
            boolean i2 = composer2.i(esiaActivity);
            Object remembered2 = composer2.M();
            if (i2 || remembered2 == emptySlot) {
                remembered2 = new EsiaFunctionRefB(esiaActivity);
                composer2.k0(remembered2);
            }
            composer2.q(false);
            EsiaControllerKt.EsiaController(runtimeViewModel, function1, (Function0) remembered2, composer2, 0);
        } else {
            composer2.S();
        }
        return Unit.INSTANCE;
    }
}
