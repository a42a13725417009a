package app.ui.compose

import B.d0_2
import H.H_2
import Y.a1_2
import Y.t3_2
import android.content.Context
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import b0.U1_2
import b0.V_2
import b1.G_2
import bottomsheet.CustomModalBottomSheet
import clicks.ContextClickLambda
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import u3.L_2
import v0.b0_2

/**
 * Modal bottom sheet whose content is [BackButtonTopBar].
 */
fun ModalBottomSheetContent(flag: Boolean, function: Function1<Any, Unit>, composer: b0.l, changed: Int) {
    val composerImpl = composer as b0.m
    composerImpl.b0(-512952269)
    // Bits 0xe hold the flag's change state; when the caller left them unset, the composer is
    // asked whether flag changed (4) or not (2).
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.h(flag)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 0x70 do the same for the callback: 32 means changed, 16 means unchanged.
    val dirtyFlags = if ((changed and 0x70) == 0) dirty or (if (composerImpl.i(function)) 32 else 16) else dirty
    // 18 is both parameters unchanged (2 or 16), so the body may be skipped.
    if ((dirtyFlags and 0x5b) == 18 && composerImpl.C()) {
        composerImpl.S()
    } else {
        var remembered = composerImpl.M()
        // The coroutine scope is created once and kept across recompositions, so work launched
        // from the sheet outlives a single recomposition.
        if (remembered === b0.l.a_2.a) {
            remembered = V_2.h(EmptyCoroutineContext, composerImpl)
            composerImpl.k0(remembered)
        }
        val coroutineScope = remembered as CoroutineScope
        // Sheet state is remembered by the composer, so the sheet keeps its position across
        // recompositions.
        val sheetState = a1_2.f(true, 6, composerImpl, 2)

        CustomModalBottomSheet(
            S_2.r(S_2.c(Modifier, 1.0f), null, 3),
            S0.h_2.c(composerImpl, 2132019504),
            false,
            false,
            sheetState,
            SheetDismissLambda(coroutineScope, sheetState, function, flag),
            j0.i_2.c(358985880, composerImpl, BottomSheetLambda(function, flag)),
            composerImpl,
            1576326,
            0
        )
    }
    // Registers a restart lambda so this composable can be recomposed alone with the same
    // arguments; it is absent when there is no restart scope.
    val updateScope = composerImpl.u()
    if (updateScope != null) {
        updateScope.d = ComposableInvoker(changed, function, flag)
    }
}

/**
 * Sheet body: an image, a title, a subtitle and a full-width button that calls [onBackClick].
 */
fun BackButtonTopBar(flag: Boolean, onBackClick: Function1<Any, Unit>, composer: b0.l, changed: Int) {
    val composerImpl = composer as b0.m
    composerImpl.b0(-497335610)
    // Same change-bit computation as ModalBottomSheetContent: 4 or 2 for flag, 32 or 16 for the
    // callback.
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.h(flag)) 4 else 2) or changed
    } else {
        changed
    }
    val dirtyFlags = if ((changed and 0x70) == 0) dirty or (if (composerImpl.i(onBackClick)) 32 else 16) else dirty
    if ((dirtyFlags and 0x5b) == 18 && composerImpl.C()) {
        composerImpl.S()
    } else {
        val modifierCompanion = Modifier
        val baseColor = v0.A_2.e
        val modifier = S_2.c(androidx.compose.foundation.c_2.b(modifierCompanion, baseColor, b0_2.a), 1.0f)
        val padding = 16f
        val paddedModifier = K_2.g(modifier, padding)

        // Column layout node: measure policy, locals and modifier are applied to the emitted node
        val measurePolicy = H.l.a(H.b_2.e, o0.d_2.a_2.n, composerImpl, 54)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.f_2.d(paddedModifier, composerImpl)
        val constructor = androidx.compose.ui.node.f_2.a_2.b_4
        composerImpl.d0()
        // While inserting, a new layout node is created; otherwise the existing node is reused.
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.n0()
        }
        U1_2.a(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3)
        U1_2.a(composerImpl, localMap, androidx.compose.ui.node.f_2.a_2.e_3)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.i
        // The key hash is written only for a new node or when it differs from the stored one,
        // which avoids redundant updates.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            L_2.A(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        U1_2.a(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.a_2.c_4)

        // The context is read here so the button click can use it outside composition.
        val context = composerImpl.k(LocalContext) as Context
        d0_2.b(S0.i_2.b(2131232222, composerImpl, 56), null, null, null, composerImpl, 48, 124)
        t3_2.b(
            S0.h_2.c(composerImpl, 2132019504),
            K_2.k(modifierCompanion, 0.0f, padding, 0.0f, 0.0f, 13),
            0L,
            k1.w_2.d(23),
            null,
            G_2.p,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            199728,
            0,
            131028
        )
        t3_2.b(
            S0.h_2.c(composerImpl, 2132017230),
            K_2.k(modifierCompanion, 0.0f, padding, 0.0f, 0.0f, 13),
            0L,
            k1.w_2.d(15),
            null,
            G_2.m,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            199728,
            0,
            131028
        )

        val shape = O.j_2.a(8)
        val containerColor = S0.a_2.a(composerImpl, 2131099726)
        val disabledContentColor = S0.a_2.a(composerImpl, 2131099701)
        val disabledContainerColor = S0.a_2.a(composerImpl, 2131099696)
        val buttonColors = Y.d_2(containerColor, baseColor, disabledContainerColor, disabledContentColor)
        val contentPadding = H_2(padding, padding, padding, padding)

        Y.k_2.a(
            ContextClickLambda(flag, context, onBackClick, 1),
            K_2.k(
                S_2.c(modifierCompanion, 1.0f),
                0.0f,
                padding,
                0.0f,
                0.0f,
                13
            ),
            true,
            shape,
            buttonColors,
            null,
            null,
            contentPadding,
            null,
            BackButtonContent.content,
            composerImpl,
            805306800,
            352
        )
        // Ends the node group opened with d0; removing it would unbalance the composer's groups.
        composerImpl.q(true)
    }
    val updateScope = composerImpl.u()
    if (updateScope != null) {
        // Arguments go in the order of the flag-first overload, kind 1.
        updateScope.d = ComposableInvoker(flag, onBackClick, changed, 1)
    }
}
