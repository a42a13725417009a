/*
 * Draws a row with the theme background and shape, holding a fixed icon followed by the text,
 * written out as the expanded Compose groups and node calls of an inline Row. Changed-parameter
 * bits decide whether the body can be skipped, and the restart scope is given a DeferredComposable
 * so Compose can call Content again with the same arguments.
 */
package composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import options.PanelOption
import theme.appColors
import typography.AppText

object LabelledPanel {

    fun Content(
        text: String,
        modifier: Modifier,
        option: PanelOption,
        composer: Composer,
        changed: Int,
    ) {
        var panelOption = option
        composer.startRestartGroup(-779530573)
        // Caller-supplied text bits win; only when they are zero is the composer asked, giving 4
        // for changed and 2 for unchanged. Modifier bits under 0x70 work the same way with 32 and
        // 16.
        val textDirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = (if ((changed and 0x70) == 0) {
            textDirty or (if (composer.changed(modifier)) 32 else 16)
        } else {
            textDirty
        }) or 0x180
        // Skips only with bit 0 clear and both text and modifier reported unchanged: 2 or 16 or
        // 0x180 masked by 0x2db gives 146, while a changed text (4 in place of 2) gives 144 and
        // runs the body.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The option always falls back to its default value.
            panelOption = LabelledPanelDefaultOption
            val rowModifier = modifier.background(appColors(composer).backgroundColor, LabelledPanelShape)
            val verticalAlignment = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and applied to the node only on first insertion or when it
            // differs from the remembered one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            Icon(
                painterResource(2131233278, composer, 0),
                null,
                LabelledPanelIconModifier,
                appColors(composer).contentColor, composer, 56, 0
            )

            AppText(
                text, LabelledPanelTextModifier, appColors(composer).contentColor,
                LabelledPanelTextStyle, composer, dirty and 0xe
            )

            // Groups close in reverse of their opening: the content group, then the node, then the
            // two outer replaceable groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        val scopeOption = panelOption
        composer.endRestartGroup()?.updateScope(DeferredComposable(text, modifier, scopeOption, changed, 0))
    }

}
