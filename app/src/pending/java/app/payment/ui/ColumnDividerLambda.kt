/*
 * Builds a Box whose modifier is chained from several captured numeric values, then fills it with
 * two children. A SelectableRowLambda runs with LocalEnforceMinimumTouchSize provided as false,
 * and a ProgressSpinner in the accent colour sits at CenterEnd only while showIndicator is true.
 * The node setup follows the same fixed sequence as the column builders: open groups, create or
 * reuse the node, write the measure policy, locals and key hash, then materialize the modifier.
 * The closing calls at the end must match the groups opened here.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import composable.ComposableLambdaFactory
import groups.endGroups
import groups.invokeMaterializer
import material.LocalEnforceMinimumTouchSize
import material.materialColors
import measure.materializerOf
import nodes.applyCompositeKeyHash
import progress.ProgressSpinner
import runtime.SkippableNodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.provideLocals
import runtime.updateNode
import ui.LayoutAlignment

class ColumnDividerLambda(
    val showIndicator: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The test is written inverted: the body recomposes unless the changed flags masked with
        // 0xB equal 2 and the composer is skipping. For example, changed = 6 masks to 2 and may
        // skip, while changed = 3 masks to 3 and recomposes.
        if ((changed and 0xB) != 2 || !(composer as UiComposerImpl).isSkipping()) {
            val companion = Modifier.a_2.a
            val modifier = androidx.compose.foundation.layout.S_2.c(companion, 1.0f)
            // 8f is passed in the first and third positions of the inner call and again as the
            // outer call's second numeric argument; the trailing 10 and 1 go in unchanged.
            val horizontalPadding = 8f
            val innerModifier =
                androidx.compose.foundation.layout.B_2.c(
                    androidx.compose.foundation.layout.K_2.k(
                        modifier,
                        horizontalPadding,
                        0.0f,
                        horizontalPadding,
                        0.0f,
                        10,
                    ),
                    0.0f,
                    horizontalPadding,
                    1,
                )
            // Box layout node emitted inline
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(733328855)
            val measurePolicy = androidx.compose.foundation.layout.k_2.e(
                LayoutAlignment.Companion.TopStart,
                false,
                composerImpl,
                0,
            )
            composerImpl.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val nodeFactory = androidx.compose.ui.node.f_2.a_2.b_4
            val materializer = materializerOf(innerModifier)
            composerImpl.startReusableNode()
            // While inserting, a new Box node comes from the factory; otherwise the existing node
            // is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            updateNode(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.a_2.f_3)
            updateNode(composerImpl, localMap, androidx.compose.ui.node.f_2.a_2.e_3)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.i
            // The key hash is reapplied only on insertion or when the remembered hash differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            invokeMaterializer(0, materializer, SkippableNodeUpdater(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.p_2.a
            // The flag is read once, so the row lambda's loading state and the spinner branch
            // below always agree within one pass.
            val currentShowIndicator = showIndicator
            // The minimum touch size override applies only inside the provided row lambda; the
            // spinner is emitted outside it. 56 is passed as the changed flags.
            provideLocals(
                arrayOf(LocalEnforceMinimumTouchSize.provides(false)),
                ComposableLambdaFactory.composableLambda(
                    649323835,
                    composerImpl,
                    SelectableRowLambda(
                        enabled,
                        currentShowIndicator,
                        onClick,
                    ),
                ),
                composerImpl,
                56,
            )
            // Putting the conditional spinner in its own group keeps the slot layout consistent
            // whether or not the spinner is emitted.
            composerImpl.startReplaceableGroup(32811990)
            if (currentShowIndicator) {
                ProgressSpinner(
                    boxScope.a(companion, LayoutAlignment.Companion.CenterEnd),
                    materialColors(composerImpl).accentColor(),
                    composerImpl,
                    0,
                    0,
                )
            }
            // endGroups and the following end(false) close the conditional group, the node groups
            // and the outer replaceable group.
            endGroups(composerImpl, false, false, true, false)
            composerImpl.end(false)
        } else {
            (composer as UiComposerImpl).skipToGroupEnd()
        }
    }
}
