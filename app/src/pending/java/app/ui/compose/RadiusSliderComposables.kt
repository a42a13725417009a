/*
 * Draws a row containing a radius slider and a value label by driving the composer directly. It
 * first folds the changed bits and per-argument comparisons into dirty and skips the whole body
 * when nothing relevant changed. Otherwise it emits a row node, keeps the interaction source,
 * value state and slider state in composer slots so that they survive recompositions, and syncs
 * the slider with sliderValue or changeRadius depending on whether the user is touching it. It
 * ends by registering RadiusSliderRecomposeLambda so the composer can rerun it with the same
 * arguments.
 */
package app.ui.compose

import H.L_2
import H.P_2
import H.Q_2

import Y.H2_2
import Y.X2_2
import Y.t3_2

import androidx.compose.foundation.layout.S_2
import androidx.compose.ui.Modifier

import b0.J0_2
import b0.U1_2
import b0.p0_2
import b0.x1_2

import b1.G_2

import theme.AppTypography

import kotlin.Unit

object RadiusSliderComposables {
    fun Content(
        sliderPresentation: Int,
        sliderValue: Float,
        changeRadius: (Float) -> Unit,
        composer: b0.l,
        changed: Int
    ) {
        val restartComposer = composer as b0.m
        restartComposer.b0(-1571833377)
        // Each argument adds one of two bits unless the caller already set its group. With changed
        // = 0 and no argument different from last time, dirty = 2 | 16 | 128 = 146.
        var dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.e(sliderPresentation)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.d(sliderValue)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.i(changeRadius)) 256 else 128)
        }
        // 146 masked by 0x2db is still 146, so the body is skipped when C() also allows it. If
        // sliderValue differed, 32 would replace 16, giving 162, whose mask result is 130, so the
        // body runs.
        if ((dirty and 0x2db) == 146 && restartComposer.C()) {
            restartComposer.S()
        } else {
            val verticalAlignment = o0.d_2.a_2.k
            val modifier = Modifier.a_2.a
            val measurePolicy = L_2.a(H.b_2.a, verticalAlignment, restartComposer, 48)
            val compositeKeyHash = restartComposer.P
            val localMap = restartComposer.m()
            val materializedModifier = androidx.compose.ui.f_2.d(modifier, restartComposer)
            val nodeFactory = androidx.compose.ui.node.f_2.a_2.b_4
            restartComposer.d0()
            if (restartComposer.O) {
                restartComposer.l(nodeFactory)
            } else {
                restartComposer.n0()
            }
            U1_2.a(restartComposer, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3)
            U1_2.a(restartComposer, localMap, androidx.compose.ui.node.f_2.a_2.e_3)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.i
            if (restartComposer.O || restartComposer.M() != compositeKeyHash) {
                u3.L_2.A(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            U1_2.a(restartComposer, materializedModifier, androidx.compose.ui.node.f_2.a_2.c_4)
            val rowScope = P_2.a

            restartComposer.Z(-220763673)
            var interactionSlot = restartComposer.M()
            val empty = b0.l.a_2.a
            // The source is created only when the slot is empty and then stored with k0, so later
            // passes reuse the same instance.
            if (interactionSlot == empty) {
                interactionSlot = F.p_2.a()
                restartComposer.k0(interactionSlot)
            }
            val interactionSource = interactionSlot as F.q_2
            restartComposer.q(false)
            val pressed = F.v_2.a(interactionSource, restartComposer)
            val dragged = F.f_2.a(interactionSource, restartComposer)
            val isInteracting = pressed.value as Boolean || dragged.value as Boolean

            restartComposer.Z(-220763201)
            var valueSlot = restartComposer.M()
            if (valueSlot == empty) {
                valueSlot = J0_2.a(sliderValue)
                restartComposer.k0(valueSlot)
            }
            val valueState = valueSlot as p0_2
            var stateSlot = S.i_2.d(-220763130, restartComposer, false)
            if (stateSlot == empty) {
                // Built once from the first sliderValue with the range 1000 to 5000. Later values
                // do not rebuild it, which is why the sync below calls e().
                stateSlot = X2_2((valueState as x1_2).i(), 7, NoOpUnitLambda, MIN_RANGE..MAX_RANGE)
                restartComposer.k0(stateSlot)
            }
            val sliderState = stateSlot as X2_2
            restartComposer.q(false)

            // Value is shown in kilometres; presentation 0 pins the label to the range ends.
            val minValue = if (sliderPresentation != RADIUS) {
                if (sliderValue >= 5000f && sliderPresentation == 0) {
                    5f
                } else if (sliderValue <= 1000f && sliderPresentation == 0) {
                    1f
                } else {
                    sliderValue / 1000
                }
            } else {
                sliderValue / 1000
            }

            // Formats the resource string with minValue as its single argument.
            val sliderName = S0.h_2.b(2132018293, arrayOf<Any>(minValue), restartComposer)
            H2_2.a(
                sliderState,
                S_2.d(rowScope.c(modifier, 1.0f, true), 24f),
                false,
                null,
                interactionSource,
                j0.i_2.c(1188362338, restartComposer, SliderThumbLambda(interactionSource)),
                j0.i_2.c(-1812186111, restartComposer, SliderTrackLambda(sliderState)),
                restartComposer,
                1794056
            )
            Q_2.a(S_2.o(modifier, 16f), restartComposer)
            // While the slider is pressed or dragged, its position, for example 3200f, is reported
            // through changeRadius on each pass. When idle, the slider is set back to sliderValue,
            // so the caller's value wins.
            if (isInteracting) {
                changeRadius(sliderState.d())
            } else {
                sliderState.e(sliderValue)
            }
            val fontFamily = AppTypography.fontFamily
            val fontWeight = G_2.o
            val fontSize = k1.w_2.d(16)
            t3_2.b(
                sliderName, null, S0.a_2.a(restartComposer, 2131100086), fontSize, null, fontWeight, fontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                restartComposer, 1772544, 0, 130962
            )
            restartComposer.q(true)
        }
        val scope = restartComposer.u()
        // The stored lambda reruns Content with the same arguments when this scope has to
        // recompose.
        if (scope != null) {
            scope.d = RadiusSliderRecomposeLambda(this, sliderPresentation, sliderValue, changeRadius, changed)
        }
    }

    /**
     * MIN_RANGE and MAX_RANGE bound the slider and the presentation-0 label limits. RADIUS is the
     * presentation that always divides by 1000.
     */
    private const val MAX_RANGE = 5000f

    private const val MIN_RANGE = 1000f

    private const val RADIUS = 1
}
