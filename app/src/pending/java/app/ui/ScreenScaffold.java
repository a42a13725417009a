/*
 * Content builds text from the help_poi string resource, derives a style from values read through
 * D1_2, and passes both to P.U_2.a. It also passes a remembered ItemAction over itemComposables,
 * and every step runs through calls on the composer. At the end, any scope returned by u() gets a
 * SheetHeaderArgs holding the same itemComposables and i.
 */
package app.ui;

import app.coroutines.ItemAction;

import app.dropdown.SheetHeaderArgs;

import b0.Q0_2;

import com.nordator.app.R;

import U.D1_2;

import kotlin.jvm.functions.Function1;

public abstract class ScreenScaffold {
    public static final void Content(ItemComposables itemComposables, b0.l composer, int i) {
        int i2;
        b0.m composerImpl = (b0.m) composer;
        composerImpl.b0(-776723448);
        // When the low bits masked by 14 are clear, the argument is probed: i() returning true
        // sets 4 and false sets 2. For example, i=0 becomes 4 or 2.
        if ((i & 14) == 0) {
            i2 = (composerImpl.i(itemComposables) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The body is built unless i2 masked by 11 equals 2 and C() is true; with i2=4, (4 & 11)
        // is 0, so it runs.
        if ((i2 & 11) != 2 || !composerImpl.C()) {
            composerImpl.a0(1060713600);
            X0.c_2.b_2 builder = new X0.c_2.b_2();
            builder.d(S0.h_2.c(composerImpl, R.string.help_poi));
            X0.c_2 bubbleContentBuild = builder.j();
            composerImpl.q(false);
            X0.T_2 bodyStyle = D1_2.c(composerImpl).i;
            long j = zd.h_2.d.i;
            X0.T_2 textStyleC = X0.T_2.b(bodyStyle, D1_2.a(composerImpl).g(), j, null, null, 0L, null, 0L, null, null, 16777212);
            composerImpl.a0(1060713982);
            boolean changed = (i2 & 14) == 4;
            Object remembered = composerImpl.M();
            // A new ItemAction is stored only when the argument bits equal 4 or M() returns
            // b0.l.a_2.a; otherwise the remembered one is reused.
            if (changed || remembered == b0.l.a_2.a) {
                remembered = new ItemAction(itemComposables, 29);
                composerImpl.k0(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composerImpl.q(false);
            P.U_2.a(bubbleContentBuild, null, textStyleC, false, 0, 0, null, function1, composerImpl, 0);
        } else {
            composerImpl.S();
        }
        Q0_2 scope = composerImpl.u();
        if (scope != null) {
            // The original i, not i2, is stored.
            scope.d = new SheetHeaderArgs(itemComposables, i, 3);
        }
    }
}
