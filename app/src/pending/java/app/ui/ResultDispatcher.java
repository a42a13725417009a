/*
 * Passes a value and a string on to an object reached through the host's g collection. dispatch
 * walks host.g in the order given by Ph.f_2.I0 and skips its first element. It then picks the
 * first remaining element whose b field is not a w3.F_2 and calls d on the value held in that
 * element's k.
 */
package app.ui;

import app.coroutines.MultiActionLambda;

import androidx.lifecycle.m0_2;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;

public final class ResultDispatcher {
    public w3.J_2 host;
    public MultiActionLambda resultSource;

    public final void dispatch(Object obj, String str) {
        w3.l navBackStackEntryRef;
        m0_2 hintPosition;
        w3.s_2 navController = this.host;
        // Without a host, dispatch returns quietly instead of failing.
        if (navController == null) {
            return;
        }
        // Skips the newest entry, then takes the first one whose destination is not a w3.F_2.
        Iterator reversed = Ph.f_2.I0(navController.g).iterator();
        Iterator it = reversed;
        if (reversed.hasNext()) {
            it.next();
        }
        ConstrainedOnceSequence sequence = (ConstrainedOnceSequence) Pi.f_2.p0(it);
        Iterator it2 = sequence.iterator();
        while (true) {
            if (!it2.hasNext()) {
                navBackStackEntryRef = null;
                break;
            }
            Object next = it2.next();
            if (!(((w3.l) next).b instanceof w3.F_2)) {
                navBackStackEntryRef = (w3.l) next;
                break;
            }
        }
        w3.l navBackStackEntryRef2 = navBackStackEntryRef;
        // Nothing is delivered when no element qualifies or when the chosen element's k holds
        // null.
        if (navBackStackEntryRef2 == null || (hintPosition = (m0_2) navBackStackEntryRef2.k.getValue()) == null) {
            return;
        }
        hintPosition.d(obj, str);
    }
}
