package booking

import H.Arrangement
import H.ColumnKt
import H.ColumnScope
import H.RowKt
import H.RowScopeInstance
import H.SpacerKt
import H.f0_2
import O0.r0_2
import S0.PainterResources_androidKt
import S0.a_2
import S0.h_2
import Vg.FragmentActionLambda
import X0.TextStyle
import Y.IconButtonKt
import Y.IconKt
import Y.TextKt
import Y.V_2
import android.content.Context
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import b0.Composer
import b0.ComposerImpl
import b0.U1_2
import b1.FontWeight
import app.dispatch2.PairedActionLambda
import k1.TextUnitKt
import o0.Alignment
import u3.L_2
import ug.AppFonts

// Column content of the booking bottom sheet.
class BookingSheetContent(
    private val promoCode: String,
    private val primary: FragmentActionLambda,
    private val secondary: FragmentActionLambda,
    private val context: Context
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        // Skip if no UI-dirty bits (mask 0x51) and composition is skippable.
        if ((flags and 0x51) != 0x10 || !(composer as ComposerImpl).skipping) {
            val fillMod = SizeKt.c(Modifier, 1f)
            val padding = 16f
            // The modifier fills the width and has 16 padding on all sides; the 16 is reused later
            // as the gap under the header.
            val contentModifier = ComposedModifierKt.a(PaddingKt.g(fillMod, padding), r0_2.a(), f0_2(3))
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.c, Alignment.Companion.m, composer, 0)
            val impl = composer as ComposerImpl
            val columnHash = impl.compoundKeyHash
            val columnLocals = impl.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.d(contentModifier, composer)
            val constructor = ComposeUiNode.Companion.Constructor
            // Each layout node follows the same order: start a reusable node, create or reuse it,
            // then set policy, locals, hash and modifier. Changing that order misaligns the slot
            // table.
            impl.startReusableNode()
            // On first composition a new node is built; on recomposition the existing node at this
            // slot is reused.
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            U1_2.a(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            U1_2.a(composer, columnLocals, setLocals)
            val setHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // Store the composite key hash on the node when inserting or when it changed
            if (impl.inserting || impl.rememberedValue() != columnHash) {
                // The hash is written only when it differs, which avoids a node update on every
                // pass.
                L_2.A(columnHash, impl, columnHash, setHash)
            }
            val setModifier = ComposeUiNode.Companion.SetModifier
            U1_2.a(composer, columnModifier, setModifier)

            // Header row: title and icon button
            val headerModifier = SizeKt.c(Modifier, 1f)
            val rowArrangement = Arrangement.f
            val rowAlignment = Alignment.Companion.k
            // 54 is the changed mask that marks the arrangement and alignment arguments as static.
            val headerPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
            val headerHash = impl.compoundKeyHash
            val headerLocals = impl.currentCompositionLocalMap
            val headerNodeModifier = ComposedModifierKt.d(headerModifier, composer)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            U1_2.a(composer, headerPolicy, setMeasurePolicy)
            U1_2.a(composer, headerLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != headerHash) {
                L_2.A(headerHash, impl, headerHash, setHash)
            }
            U1_2.a(composer, headerNodeModifier, setModifier)
            val rowScope = RowScopeInstance.a
            val title = h_2.c(composer, 2132018213)
            val baseStyle = V_2.b(composer).h
            val titleSize = TextUnitKt.d(17)
            val weight = FontWeight.p
            val fontFamily = AppFonts.primary
            // The trailing mask tells copy() which parameters to keep from baseStyle; only the
            // size, weight and family here replace it.
            val titleStyle = TextStyle.a(baseStyle, 0L, titleSize, weight, fontFamily, 0L, 0, 0L, null, null, 16777177)
            TextKt.b(
                title, rowScope.c(Modifier, 1f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65532
            )
            val iconContent = BookingComposableSingletons.iconButtonContent
            // The header button calls primary, the same action the sheet receives for dismissal.
            IconButtonKt.a(primary, null, false, null, null, null, iconContent, composer, 1572864, 62)
            // Closes the header row node; every startReusableNode needs one q(true).
            impl.q(true)

            SpacerKt.a(SizeKt.d(Modifier, padding), composer)
            val promoRowLambda = PromoCopyLambda(context, promoCode, 0)
            BookingComposables.promoCodeRow(promoCode, promoRowLambda, composer, 0)
            val gap = 24f
            SpacerKt.a(SizeKt.d(Modifier, gap), composer)

            // Clickable action row
            val actionModifier = SizeKt.c(Modifier, 1f)
            // Group keyed for the remembered click lambda; it must be closed by q(false) before
            // the row is built.
            impl.Z(2045159558)
            val primaryChanged = impl.changed(primary)
            val keysChanged = primaryChanged or impl.changed(secondary)
            var onAction = impl.rememberedValue()
            // The lambda is rebuilt only when primary or secondary changed, or on first
            // composition, so the clickable modifier keeps a stable instance.
            if (keysChanged || onAction === Composer.Companion.Empty) {
                onAction = PairedActionLambda(3, primary, secondary)
                impl.updateRememberedValue(onAction)
            }
            @Suppress("UNCHECKED_CAST")
            val actionClick = onAction as () -> Unit
            impl.q(false)
            val clickableModifier = ClickableKt.c(actionModifier, false, null, null, actionClick, 7)
            val actionPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
            val actionHash = impl.compoundKeyHash
            val actionLocals = impl.currentCompositionLocalMap
            val actionNodeModifier = ComposedModifierKt.d(clickableModifier, composer)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            U1_2.a(composer, actionPolicy, setMeasurePolicy)
            U1_2.a(composer, actionLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != actionHash) {
                L_2.A(actionHash, impl, actionHash, setHash)
            }
            U1_2.a(composer, actionNodeModifier, setModifier)
            val actionLabel = h_2.c(composer, 2132017893)
            val labelColor = a_2.a(composer, 2131099705)
            val labelSize = TextUnitKt.d(13)
            TextKt.b(
                actionLabel, rowScope.c(Modifier, 1f, true), labelColor, labelSize, null, weight, fontFamily, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130960
            )
            val trailingPolicy = RowKt.rowMeasurePolicy(Arrangement.a, rowAlignment, composer, 48)
            val trailingHash = impl.compoundKeyHash
            val trailingLocals = impl.currentCompositionLocalMap
            val trailingModifier = ComposedModifierKt.d(Modifier, composer)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            U1_2.a(composer, trailingPolicy, setMeasurePolicy)
            U1_2.a(composer, trailingLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != trailingHash) {
                L_2.A(trailingHash, impl, trailingHash, setHash)
            }
            U1_2.a(composer, trailingModifier, setModifier)
            TextKt.b(
                h_2.c(composer, 2132017545), null, a_2.a(composer, 2131099681), TextUnitKt.d(15), null, weight,
                fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962
            )
            IconKt.b(
                PainterResources_androidKt.painterResource(2131231783, composer, 56), null, null,
                a_2.a(composer, 2131099681), composer, 48, 4
            )
            // The two closes end the trailing row and then the action row, in reverse order of
            // opening.
            impl.q(true)
            impl.q(true)
            SpacerKt.a(SizeKt.d(Modifier, gap), composer)
            // Closes the outer column opened at the top of the block.
            impl.q(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
