package app.payment.actions

import composables.IndexedContent
import content.StateContent
import lambdas.StateCallback

import P.p1_2
import P.q1_2

import Y.A1_2
import Y.g3_2
import Y.r1_2

import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

import b0.Q1_2
import b0.s0_2

import kotlin.jvm.internal.Lambda

/**
 * The title state is both the displayed text and the target of edits, through StateCallback and
 * TrailingIconContent.
 */
class ListHeaderItem(
    val title: s0_2,
    val selection: s0_2,
    val index: Int,
    val handler: TopUpViewModel
) : Lambda<Unit>(3), Function3<LazyItemScope, b0.l, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: b0.l, dirty: Int) {
        // The skip branch runs only when the changed bits equal 16 and the composer reports it can
        // skip. Any other bit pattern recomposes the whole field.
        if ((dirty and 81) != 16 || !(composer as b0.m).C()) {
            val value = title.value as String
            val padding = 8f
            val shape = O.j_2.a(padding)
            val selectionState: Q1_2 = selection
            // The field's extra content shows only while the state in selection holds a
            // TopUpUiState with a non-null selectedItem. The cast fails if that state holds any
            // other type.
            val hasSelection = (selectionState.value as TopUpUiState).selectedItem != null
            val defaults = r1_2.a
            // Both color slots read from S0.a_2 with index, so they follow the same index passed
            // to the content lambdas.
            val colors: g3_2 = r1_2.c(v0.A_2.b, v0.A_2.e, v0.A_2.e, S0.a_2.a(composer, index), S0.a_2.a(composer, index), composer, 2147477451)
            val keyboardOptions = q1_2(0, null, 0, 7, 119)
            val keyboardActions = p1_2(KeyboardDoneAction.instance, null, null, 62)
            val modifier = S_2.r(
                S_2.c(
                    s0.f_2.a(
                        androidx.compose.foundation.layout.K_2.i(Modifier.a_2.a, 0.0f, padding, 1),
                        O.j_2.a(padding)
                    ),
                    1.0f
                ),
                null,
                3
            )
            val composerImpl = composer as b0.m
            composerImpl.Z(-812270147)
            var rememberedValue = composerImpl.M()
            // The StateCallback is created only on the first composition and stored with k0. Later
            // passes reuse it, so the field keeps one onValueChange instance.
            if (rememberedValue == b0.l.a_2.a) {
                rememberedValue = StateCallback(10, title)
                composerImpl.k0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = rememberedValue as Function1<String, Unit>
            // This closes the group opened by Z above. Removing either call unbalances the
            // composer's group structure.
            composerImpl.q(false)
            A1_2.a(
                value,
                onValueChange,
                modifier,
                false,
                false,
                null,
                j0.i_2.c(-1100063878, composerImpl, IndexedContent(index, 10)),
                null,
                ComposableLambdas.leadingIcon,
                j0.i_2.c(1763043261, composerImpl, TrailingIconContent(title, handler)),
                null,
                null,
                j0.i_2.c(-65174515, composerImpl, StateContent(selectionState, index, 1)),
                hasSelection,
                null,
                keyboardOptions,
                keyboardActions,
                false,
                0,
                0,
                null,
                shape,
                colors,
                composerImpl,
                907542576,
                196992,
                0,
                1985720
            )
        } else {
            (composer as b0.m).S()
        }
    }
}
