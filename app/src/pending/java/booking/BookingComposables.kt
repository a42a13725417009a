package booking

import Cd.ComposeSlotLambda
import H.Arrangement
import H.ColumnKt
import H.RowKt
import H.RowScopeInstance
import H.SpacerKt
import O.RoundedCornerShapeKt
import S0.PainterResources_androidKt
import S0.a_2
import S0.h_2
import Ui.DelegatingAction
import Vg.FragmentActionLambda
import Y.IconKt
import Y.TextKt
import Y.a1_2
import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b0.Composer
import b0.ComposerImpl
import b0.U1_2
import b1.FontWeight
import j0.i_2
import k1.TextUnitKt
import o0.Alignment
import u3.L_2
import ug.AppFonts
import v0.A_2
import v0.b0_2

// Composables of the booking promo-code bottom sheet.
object BookingComposables {

    // A bottom sheet that wraps the booking sheet content.
    // When the sheet is not visible, composition ends immediately.
    fun bookingSheet(
        visible: Boolean,
        primary: FragmentActionLambda,
        secondary: FragmentActionLambda,
        composer: Composer,
        changed: Int
    ) {
        val c = composer as ComposerImpl
        c.startRestartGroup(-758658731)

        var flags = changed
        // A caller that leaves a parameter's changed bits at 0 makes this function compare the
        // argument itself; 4 means changed and 2 means same.
        if ((changed and 0x0E) == 0) {
            flags = flags or if (c.changed(visible)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (c.changedInstance(primary)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            flags = flags or if (c.changedInstance(secondary)) 256 else 128
        }

        // 0x2DB keeps the three parameter slots plus the force bit; 0x92 means all three are
        // unchanged and the call is not forced.
        if ((flags and 0x2DB) != 0x92 || !c.skipping) {
            // When hidden, the restart group closes early and the function returns, so the later
            // endRestartGroup never runs twice.
            if (!visible) {
                // Sheet is hidden — nothing to render; complete composition
                val scope = c.endRestartGroup()
                if (scope != null) {
                    // Kind 0 marks the early-return path; it re-runs identically to kind 1.
                    scope.updateScope(BookingSheetRecompose(visible, primary, secondary, changed, 0))
                }
                return
            }

            val context = c.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
            // The promo code comes from a string resource, not from the caller.
            val promoCode = h_2.c(c, 2132017741)
            val sheetBg = A_2.e
            val corner = 32f

            a1_2.a(
                primary,
                null,
                null,
                0f,
                false,
                RoundedCornerShapeKt.c(corner, corner),
                sheetBg,
                0L,
                0f,
                0L,
                null,
                null,
                null,
                i_2.c(
                    -1927482445,
                    c,
                    BookingSheetContent(promoCode, primary, secondary, context)
                ),
                c,
                ((flags shr 3) and 0x0E) or 0x180000,
                3078,
                7070
            )
        } else {
            c.skipToGroupEnd()
        }

        val endScope = c.endRestartGroup()
        if (endScope != null) {
            endScope.updateScope(BookingSheetRecompose(visible, primary, secondary, changed, 1))
        }
    }

    // A styled row showing the promo code with a tap-to-copy action.
    fun promoCodeRow(
        promoCode: String,
        onCopy: PromoCopyLambda,
        composer: Composer,
        changed: Int
    ) {
        val c = composer as ComposerImpl
        c.startRestartGroup(-1469844527)

        var flags = changed
        // The same changed-flag protocol as bookingSheet, for two parameters.
        if ((changed and 0x0E) == 0) {
            flags = flags or if (c.changed(promoCode)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (c.changedInstance(onCopy)) 32 else 16
        }

        // 0x5B covers both parameter slots and the force bit; 0x12 means neither changed.
        if ((flags and 0x5B) != 0x12 || !c.skipping) {
            val bgModifier = BackgroundKt.b(
                SizeKt.c(Modifier, 1f),
                a_2.a(c, 2131099696),
                RoundedCornerShapeKt.a(8f)
            )
            val padding = 16f
            val pad = PaddingKt.g(bgModifier, padding)
            val rowAlignment = Alignment.Companion.k
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.a, rowAlignment, c, 48)
            val rowHash = c.compoundKeyHash
            val rowLocals = c.currentCompositionLocalMap
            val rowModifier = ComposedModifierKt.d(pad, c)
            val constructor = ComposeUiNode.Companion.Constructor
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(constructor)
            } else {
                c.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            U1_2.a(c, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            U1_2.a(c, rowLocals, setLocals)
            val setHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // Store the composite key hash on the node when inserting or when it changed
            if (c.inserting || c.rememberedValue() != rowHash) {
                L_2.A(rowHash, c, rowHash, setHash)
            }
            val setModifier = ComposeUiNode.Companion.SetModifier
            U1_2.a(c, rowModifier, setModifier)

            // Label and code, stacked
            val textColumnModifier = RowScopeInstance.a.c(Modifier, 1f, true)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.c, Alignment.Companion.m, c, 0)
            val columnHash = c.compoundKeyHash
            val columnLocals = c.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.d(textColumnModifier, c)
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(constructor)
            } else {
                c.useNode()
            }
            U1_2.a(c, columnPolicy, setMeasurePolicy)
            U1_2.a(c, columnLocals, setLocals)
            if (c.inserting || c.rememberedValue() != columnHash) {
                L_2.A(columnHash, c, columnHash, setHash)
            }
            U1_2.a(c, columnModifier, setModifier)
            val fontFamily = AppFonts.primary
            TextKt.b(
                h_2.c(c, 2132017646),
                null,
                a_2.a(c, 2131099705),
                TextUnitKt.d(13),
                null, null, fontFamily,
                0L, null, null,
                0L, 0, false, 0, 0, null, null,
                c,
                1575936,
                0,
                130994
            )
            TextKt.b(
                promoCode,
                null,
                A_2.b,
                TextUnitKt.d(18),
                null, FontWeight.p, fontFamily,
                0L, null, null,
                0L, 0, false, 0, 0, null, null,
                c,
                (flags and 0xE) or 0x1B0D80,
                0,
                130962
            )
            c.q(true)

            // Vertical divider, spacing and copy icon
            BoxKt.a(BackgroundKt.b(SizeKt.d(SizeKt.o(Modifier, 1f), 40f), a_2.a(c, 2131099696), b0_2.a), c, 0)
            SpacerKt.a(SizeKt.o(Modifier, padding), c)
            val copyIcon = PainterResources_androidKt.painterResource(2131231810, c, 56)
            val iconModifier = SizeKt.l(Modifier, 24f)
            c.Z(-1040878544)
            // Bit value 32 means onCopy changed (set either by the caller or by the check above),
            // so the remembered click wrapper is rebuilt.
            val copyChanged = (flags and 0x70) == 32
            var onClick = c.rememberedValue()
            if (copyChanged || onClick === Composer.Companion.Empty) {
                onClick = DelegatingAction(onCopy, 10)
                c.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val copyClick = onClick as () -> Unit
            c.q(false)
            IconKt.b(copyIcon, "Copy", ClickableKt.c(iconModifier, false, null, null, copyClick, 7), A_2.j, c, 3120, 0)
            // Closes the outer row; the inner column was closed after the second text.
            c.q(true)
        } else {
            c.skipToGroupEnd()
        }

        val endScope = c.endRestartGroup()
        if (endScope != null) {
            // The recompose block captures the original changed value, not the computed flags, so
            // the next run computes them again.
            endScope.updateScope(ComposeSlotLambda(promoCode, onCopy, changed, 24))
        }
    }
}
