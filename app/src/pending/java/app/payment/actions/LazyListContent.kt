package app.payment.actions

import J.J_2

import b0.q0_2
import b0.s0_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LazyListContent(
    val items: List<Any>,
    val state: q0_2,
    val handler: TopUpViewModel,
    val expandedState: s0_2,
    val selectedRef: Ref.ObjectRef<Any?>,
    val titleState: s0_2,
    val index: Int
) : Lambda<Unit>(1), Function1<J_2, Unit> {

    override fun invoke(scope: J_2) {
        // The list order is fixed: plan variants first, then the static item, payment methods, and
        // the header field last.
        J_2.a(
            scope,
            j0.h_2(
                PlanVariantListContent(
                    items,
                    state,
                    handler
                ),
                true,
                -1482839827
            )
        )
        J_2.a(scope, ComposableLambdas.staticItem)
        J_2.a(
            scope,
            j0.h_2(
                PaymentMethodsContent(
                    expandedState,
                    selectedRef,
                    handler
                ),
                true,
                -671303499
            )
        )
        // The header item gets expandedState as its selection, so the same state drives both the
        // payment methods block and the field's selection content.
        J_2.a(
            scope,
            j0.h_2(
                ListHeaderItem(
                    titleState,
                    expandedState,
                    index,
                    handler
                ),
                true,
                -1661854636
            )
        )
    }
}
