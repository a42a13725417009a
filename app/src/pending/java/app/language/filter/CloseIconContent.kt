/*
 * Draws a close icon: invoke reads a composer and a change mask, and either calls S() on the
 * composer or passes an image, the content description "close icon", a clipped and padded
 * background modifier and a tint colour to T_2.a.
 */
package app.language.filter

import Y.T_2
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.layout.S_2
import b0.m
import kotlin.jvm.internal.Lambda
import v0.b0_2

/** Close icon drawn on a clipped, tinted background. */
class CloseIconContent(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as b0.l
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as m).C()) {
            (composer as m).S()
        } else {
            // The drawable and both colours are looked up from numeric resource ids through the
            // composer. The trailing 56 and 0 are fixed values passed straight to T_2.a.
            T_2.a(S0.c_2.a(2131231796, composer, 6), "close icon",
                K_2.g(androidx.compose.foundation.c_2.b(s0.f_2.a(S_2.c, O.j_2.a), S0.a_2.a(composer, 2131100115), b0_2.a),
                    6), S0.a_2.a(composer, 2131100124), composer, 56, 0)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = CloseIconContent(2)
    }
}
