/*
 * Emits one layout node, measured by a ColumnMeasure policy with top spacing and start alignment,
 * and composes the held content inside it. invoke either skips the whole group, or it opens
 * groups, creates or reuses the node, writes the node's measure policy, composition locals and key
 * hash, runs content, and closes what it opened in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dropdown

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.align.Aligner
import app.composable.ComposableContent
import app.compose.NodeUpdater
import app.compose.SkippingUpdater
import app.compose.UiComposer
import app.compose.UiComposerImpl
import app.content.ContentInvoker
import app.keys.KeyHashUpdater
import app.layout.ColumnMeasure
import app.layout.Spacing
import app.node.ModifierMaterializer
import kotlin.jvm.internal.Lambda

class LayoutContentLambda(content2: ComposableContent?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    val content: ComposableContent?

    init {
        content = content2
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerRef = composer as UiComposer?
        if (((changed as Number).toInt() and 0xb) == 2 && (composerRef as UiComposerImpl).isSkipping()) {
            composerRef.skipToGroupEnd()
        } else {
            val impl = composerRef as UiComposerImpl
            // Emits a layout node and places the content inside it
            impl.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val policy = ColumnMeasure.policy(Spacing.top, Aligner.Defaults.start, impl, 0)
            impl.startReplaceableGroup(-1323940314)
            val keyHash = impl.compositeKeyHash
            val locals = impl.currentLocalMap()
            val factory = ComposeUiNode.Constructor
            val materialized = ModifierMaterializer.materialize(modifier)
            impl.startReusableNode()
            // On insertion a new node is built from the factory; otherwise the existing node is
            // reused.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, policy, ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(impl, locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when the remembered value differs from the
            // current hash.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
            }
            ContentInvoker.invokeAndStartGroup(0, materialized, SkippingUpdater(impl), impl, 2058660585)
            content!!.invoke(impl, 0)
            // These four ends balance the starts above in reverse order; end(true) closes the node
            // opened by startReusableNode.
            impl.end(false)
            impl.end(true)
            impl.end(false)
            impl.end(false)
        }
        return Unit
    }
}
