/*
 * Passes the measure policy and the composition locals, each with a setter read from the node
 * companion's static fields, to U1_2.a on their respective composers. It then returns the
 * companion's static i.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import L0.M_2;

import b0.Composer;
import b0.D_2;
import b0.U1_2;

import kotlin.jvm.functions.Function2;

public final class NodeSetterLambdaFactory {
    public static Function2 nodeSetterLambda(androidx.compose.ui.node.f_2.a_2 companion, Composer composer,
            M_2 measurePolicy, Composer composer2, D_2 compositionLocals) {
        // Dereferences companion so that a null argument throws NullPointerException before
        // anything is applied. The fields below are read statically, not through this instance.
        companion.getClass();
        U1_2.a(composer, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3);
        U1_2.a(composer2, compositionLocals, androidx.compose.ui.node.f_2.a_2.e_3);
        return androidx.compose.ui.node.f_2.a_2.i;
    }
}
