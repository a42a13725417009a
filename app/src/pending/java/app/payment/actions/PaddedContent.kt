package app.payment.actions

import B.y0_2

import H.G_2

import O0.B0_2

import b0.O0_2
import b0.q0_2
import b0.s0_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PaddedContent(
    val connection: B0_2,
    val items: List<Any>,
    val state: q0_2,
    val handler: TopUpViewModel,
    val expandedState: s0_2,
    val selectedRef: Ref.ObjectRef<Any?>,
    val titleState: s0_2,
    val index: Int
) : Lambda<Unit>(3), Function3<G_2, b0.l, Int, Unit> {

    override fun invoke(paddingValues: G_2, composer: b0.l, changed: Int) {
        // When the caller has not settled paddingValues (bits 14 clear), the method checks it here
        // and marks it changed (4) or unchanged (2). The skip test below then sees an accurate
        // bit.
        val dirty = if ((changed and 14) == 0) changed or (if ((composer as b0.m).g(paddingValues)) 4 else 2) else changed
        if ((dirty and 91) != 18 || !(composer as b0.m).C()) {
            // Providing null for this local lets ScaffoldContent and everything below it read null
            // instead of an inherited value.
            val providedValue: O0_2 = y0_2.a_4.b(null)
            b0.C_2.a(
                providedValue,
                j0.i_2.c(
                    1690427554,
                    composer,
                    ScaffoldContent(
                        connection,
                        paddingValues,
                        items,
                        state,
                        handler,
                        expandedState,
                        selectedRef,
                        titleState,
                        index
                    )
                ),
                composer,
                56
            )
        } else {
            (composer as b0.m).S()
        }
    }
}
