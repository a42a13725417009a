/*
 * The private constructor is reached only through the two public ones, and the callback's arity
 * fixes kind: a one-argument callback gives kind 0, a no-argument one gives kind 1. Kind 0 builds
 * a BackClickLambda(1, callback, flag) only when g(callback) or h(flag) is true, or when M()
 * returns b0.l.a_2.a. It passes the new lambda to k0 and otherwise reuses what M() returned.
 */
package app.ui.compose

import U.w1_2
import app.payment.ui.PaymentSheetIconLambda

/**
 * Composable content lambdas: the bottom sheet content (kind 0) and the top bar action button (kind 1).
 */
class BottomSheetLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val callback: Any
) : Function3<Any, b0.l, Int, Unit> {

    constructor(callback: Function1<*, *>, flag: Boolean) : this(0, flag, callback)

    constructor(flag: Boolean, callback: Function0<*>) : this(1, flag, callback)

    override fun invoke(scope: Any, composer: b0.l, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x51) == 16 && (composer as b0.m).C()) {
                    (composer as b0.m).S()
                } else {
                    val composerImpl = composer as b0.m
                    composerImpl.Z(1758220340)
                    val onBackClick = callback as Function1<*, *>
                    // The non-short-circuit or makes sure both g and h are called every time, even
                    // when the first already returns true.
                    val invalid = composerImpl.g(onBackClick) or composerImpl.h(flag)
                    var remembered = composerImpl.M()
                    if (invalid || remembered === b0.l.a_2.a) {
                        remembered = BackClickLambda(1, onBackClick, flag)
                        composerImpl.k0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as Function1<Any, Unit>
                    composerImpl.q(false)
                    BackButtonTopBar(flag, onClick, composerImpl, 0)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as b0.m).C()) {
                    (composer as b0.m).S()
                } else {
                    // Kind 1 wraps PaymentSheetIconLambda(flag) and passes it, with the callback,
                    // to w1_2.a.
                    val icon = j0.i_2.b(782248533, composer, PaymentSheetIconLambda(flag))
                    @Suppress("UNCHECKED_CAST")
                    val onClick = callback as Function0<Unit>
                    w1_2.a(onClick, null, false, null, icon, composer, 24576, 14)
                }
            }
        }
    }
}
