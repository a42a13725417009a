/*
 * Draws a badged-box slot as a column: the payment card icon column on top, then a badge label
 * whose semantics carry the content description. When it does not skip, invoke opens replaceable
 * groups, creates or reuses the column layout node, writes its measure policy, composition locals
 * and key hash, applies the modifier materializer, emits the two children and then closes the
 * groups with endGroups. The start and end calls must stay paired and in this order, or the
 * composer's group structure will not line up on the next recomposition.
 */
package app.payment.ui

import accessibility.semantics
import androidx.compose.ui.Modifier
import common.TextSemanticsLambda
import graphics.ColorPalette
import groups.endGroups
import groups.invokeMaterializer
import layout.Arrangements
import layout.BadgedBoxScope
import layout.columnMeasurePolicy
import material.materialColors
import measure.materializerOf
import nodes.applyCompositeKeyHash
import runtime.SkippableNodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.updateNode
import ui.LayoutAlignment

/**
 * Holds the values the two children need; the BadgedBoxScope passed to invoke is never read.
 */
class BadgedBoxColumnLambda(
    val selected: Boolean,
    val enabled: Boolean,
    val index: Int,
    val icon: ColorPalette,
    val label: String,
    val onClick: () -> Unit,
    val contentDescription: String,
    val badgeCount: Int?,
) : (BadgedBoxScope, UiComposer, Int) -> Unit {
    override fun invoke(scope: BadgedBoxScope, composer: UiComposer, changed: Int) {
        // The slot is skipped only when the changed flags masked with 0x51 equal exactly 16 and
        // the composer reports skipping. For example, changed = 0x10 gives 16 and may skip, while
        // changed = 0x11 gives 17 and forces a full recomposition.
        if ((changed and 0x51) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            // Column layout node emitted inline
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(-483455358)
            val companion = Modifier.a_2.a
            val measurePolicy = columnMeasurePolicy(
                Arrangements.Top,
                LayoutAlignment.Companion.Start,
                composerImpl,
                0,
            )
            composerImpl.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val nodeFactory = androidx.compose.ui.node.f_2.a_2.b_4
            val materializer = materializerOf(companion)
            composerImpl.startReusableNode()
            // While inserting, a fresh node is built from the factory; otherwise the node already
            // at this position is reused, so the rest of the body only updates it.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            updateNode(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3)
            updateNode(composerImpl, localMap, androidx.compose.ui.node.f_2.a_2.e_3)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.i
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids a redundant write on each recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            invokeMaterializer(0, materializer, SkippableNodeUpdater(composerImpl), composerImpl, 2058660585)
            // The icon column receives null in the slot after onClick and 0 as its changed flags.
            PaymentCardIconColumn(
                selected,
                enabled,
                index,
                icon,
                label,
                onClick,
                null,
                composerImpl,
                0,
            )
            val labelColor = materialColors(composerImpl).labelColor()
            val horizontalPadding = 6f
            val modifier =
                androidx.compose.foundation.layout.K_2.k(
                    companion,
                    horizontalPadding,
                    4f,
                    horizontalPadding,
                    0.0f,
                    8,
                )
            // Semantics block remembered per content description
            composerImpl.startReplaceableGroup(-378248146)
            // The semantics lambda is rebuilt only when the description changed or nothing is
            // remembered yet (the Empty sentinel), so an unchanged description keeps the same
            // lambda instance across recompositions.
            val description = contentDescription
            val descriptionChanged = composerImpl.changed(description)
            var semanticsBlock = composerImpl.rememberedValue()
            if (descriptionChanged || semanticsBlock === UiComposer.Companion.Empty) {
                semanticsBlock = TextSemanticsLambda(description, 4)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val properties = semanticsBlock as (Any?) -> Unit
            // This closes the replaceable group opened just before the remembered block, and it
            // must run before the modifier is built from that block.
            composerImpl.end(false)
            val semanticsModifier = semantics(modifier, false, properties)
            CardBadgeLabel(
                badgeCount,
                label,
                labelColor,
                semanticsModifier,
                enabled,
                composerImpl,
                0,
                0,
            )
            // This closes the groups still open from the column node setup, in reverse order of
            // opening.
            endGroups(composerImpl, false, true, false, false)
        }
    }
}
