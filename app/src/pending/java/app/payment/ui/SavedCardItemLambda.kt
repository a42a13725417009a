/*
 * Builds a column, centred on both axes, whose modifier carries a test tag built from tagSuffix
 * and selectable behaviour driven by selected, enabled and onClick. Inside the column it draws the
 * painter loaded from iconResId, tinted only when cardBrand is non-null. The column node goes
 * through the usual sequence: open groups, create or reuse the node, write the measure policy,
 * locals and key hash, materialize the modifier, emit the icon and close the groups.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import graphics.ColorFilters
import graphics.ColorPalette
import groups.endGroups
import groups.invokeMaterializer
import images.PaymentCardIcon
import layout.Arrangements
import layout.columnMeasurePolicy
import measure.materializerOf
import nodes.applyCompositeKeyHash
import resources.painterResource
import runtime.SkippableNodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.updateNode
import ui.LayoutAlignment

class SavedCardItemLambda(
    val tagSuffix: String,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val iconResId: Int,
    val cardBrand: ColorPalette?,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The body skips only when the flags masked with 0xB equal 2 and the composer is skipping.
        if ((changed and 0xB) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val verticalArrangement = Arrangements.Center
            val horizontalAlignment = LayoutAlignment.Companion.CenterHorizontally
            val companion = Modifier.a_2.a
            // The tag is the fixed prefix plus tagSuffix, so tagSuffix "1" yields
            // SAVED_PAYMENT_METHOD_CARD_TEST_TAG_1. Two items with the same suffix therefore share
            // a tag.
            val modifier = androidx.compose.foundation.selection.c_2.b(
                androidx.compose.ui.platform.o0_2.a(
                    androidx.compose.foundation.layout.S_2.c,
                    "SAVED_PAYMENT_METHOD_CARD_TEST_TAG_$tagSuffix",
                ),
                selected,
                enabled,
                onClick,
            )
            // Column layout node emitted inline
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(-483455358)
            // The arrangement and alignment read above are passed here together with 54 as the
            // flags.
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 54)
            composerImpl.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val nodeFactory = androidx.compose.ui.node.f_2.a_2.b_4
            val materializer = materializerOf(modifier)
            composerImpl.startReusableNode()
            // While inserting, a new node is built; otherwise the node already in the slot is
            // reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            updateNode(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3)
            updateNode(composerImpl, localMap, androidx.compose.ui.node.f_2.a_2.e_3)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.i
            // The key hash is written only on insertion or when the remembered hash differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            invokeMaterializer(0, materializer, SkippableNodeUpdater(composerImpl), composerImpl, 2058660585)
            val painter = painterResource(iconResId, composerImpl, 0)
            val tint = cardBrand
            // A null cardBrand gives no colour filter, so the painter draws in its own colours;
            // otherwise the icon is tinted with cardBrand.value.
            val colorFilter = if (tint != null) ColorFilters.Companion.tint(tint.value) else null
            // The icon receives 40f and 56f through the two nested size calls on the bare
            // modifier, with 440 and 56 passed as its flag arguments.
            PaymentCardIcon(
                painter,
                null,
                androidx.compose.foundation.layout.S_2.o(
                    androidx.compose.foundation.layout.S_2.d(companion, 40f),
                    56f,
                ),
                null,
                null,
                0.0f,
                colorFilter,
                composerImpl,
                440,
                56,
            )
            // This closes the groups opened for the column node, in reverse order.
            endGroups(composerImpl, false, true, false, false)
        }
    }
}
