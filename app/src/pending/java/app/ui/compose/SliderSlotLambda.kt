/*
 * Shared three-argument slot functions whose behaviour is chosen by variant and which are exposed
 * as the companion's single instances. Variants 0 and 1 draw a text label from a string resource:
 * variant 0 at size 16 with the app font family, and variant 1 at size 15 with the default font.
 * Both skip drawing when the changed bits and the composer report nothing to update.
 */
package app.ui.compose

import H.O_2

import Y.t3_2

import theme.AppTypography

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class SliderSlotLambda(arity: Int, private val variant: Int) : Lambda<Unit>(arity), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (variant) {
            0 -> {
                p1 as O_2
                val composer = p2 as b0.l
                val changed = (p3 as Number).toInt()
                // 0x51 is 81, that is 64 + 16 + 1. The test passes only when bit 16 is set and
                // bits 1 and 64 are clear, for example with changed = 16 or 18, and even then S()
                // is called instead of drawing only if C() is true.
                if ((changed and 0x51) == 16 && (composer as b0.m).C()) {
                    (composer as b0.m).S()
                } else {
                    val value = S0.h_2.c(composer, 2132017603)
                    val fontFamily = AppTypography.fontFamily
                    t3_2.b(
                        value, null, 0L, k1.w_2.d(16), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 1575936, 0, 130998
                    )
                }
                return Unit
            }

            1 -> {
                p1 as O_2
                val composer = p2 as b0.l
                val changed = (p3 as Number).toInt()
                // Uses the same skip test as variant 0.
                if ((changed and 0x51) == 16 && (composer as b0.m).C()) {
                    (composer as b0.m).S()
                } else {
                    t3_2.b(
                        S0.h_2.c(composer, 2132017572), null, 0L, k1.w_2.d(15), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            else -> {
                p1 as x0.f_2
                val offset = (p2 as u0.e_2).a
                val color = (p3 as v0.A_2).a
                return Unit
            }
        }
    }

    /**
     * Each instance is created once with arity 3 and reused wherever its slot is needed.
     */
    companion object {
        @JvmField
        val buttonLabel = SliderSlotLambda(3, 0)

        @JvmField
        val secondaryButtonLabel = SliderSlotLambda(3, 1)

        @JvmField
        val emptyTrack = SliderSlotLambda(3, 2)
    }
}
