package app.payment.actions

import H.G_2

import O0.B0_2

import androidx.compose.ui.Modifier

import b0.q0_2
import b0.s0_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import v0.b0_2

class ScaffoldContent(
    val connection: B0_2,
    val paddingValues: G_2,
    val items: List<Any>,
    val state: q0_2,
    val handler: TopUpViewModel,
    val expandedState: s0_2,
    val selectedRef: Ref.ObjectRef<Any?>,
    val titleState: s0_2,
    val index: Int
) : Lambda<Unit>(2), Function2<b0.l, Int, Unit> {

    override fun invoke(composer: b0.l, dirty: Int) {
        // The skip test here masks with 11 and compares to 2, which is the two-argument form of
        // the check in ListHeaderItem.
        if ((dirty and 11) != 2 || !(composer as b0.m).C()) {
            // The background is applied before the nested-scroll connection, so the list scroll
            // reports through connection within the colored area.
            val modifier = androidx.compose.ui.input.nestedscroll.a_2.a(
                androidx.compose.foundation.c_2.b(
                    Modifier.a_2.a,
                    v0.A_2.e,
                    b0_2.a
                ),
                connection,
                null
            )
            // top padding adds 16 to the scaffold's top inset
            val paddedModifier = androidx.compose.foundation.layout.K_2.k(
                modifier,
                0.0f,
                paddingValues.d() + 16,
                0.0f,
                paddingValues.a(),
                5
            )
            J.f_2.a(
                paddedModifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                null,
                LazyListContent(
                    items,
                    state,
                    handler,
                    expandedState,
                    selectedRef,
                    titleState,
                    index
                ),
                composer,
                0,
                510
            )
        } else {
            (composer as b0.m).S()
        }
    }
}
