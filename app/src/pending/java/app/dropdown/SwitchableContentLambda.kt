/*
 * Captures the arguments of one of three item renderers, so that the call can be replayed later as
 * a two-argument function of composer and changed mask. Each constructor fixes kind, and the
 * shared fields hold values whose types differ by kind. invoke casts those values back and
 * forwards them to the matching renderer with the stored changed flags updated. All fields are
 * vals set only in the constructors, so the casts in invoke match what the chosen constructor
 * stored.
 */
package app.dropdown

import android.content.res.Resources
import androidx.compose.ui.Modifier
import app.composable.ComposableContent
import app.compose.ComposeUtils
import app.compose.UiComposer
import app.items.ResourceItem
import app.model.ItemModel
import app.refresh.RefreshItem
import app.state.ItemRefreshSource
import kotlin.jvm.internal.Lambda

// One class for three composable item calls; kind selects which one invoke renders.
class SwitchableContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Holds 0, 1 or 2, set by whichever constructor is used; it decides which renderer invoke
     * calls and how the untyped fields are cast.
     */
    val kind: Int
    /**
     * Holds the Int id for kind 0, the ItemRefreshSource for kind 1 and the ItemModel for kind 2;
     * textSource likewise holds a String for kinds 0 and 1 and Resources for kind 2.
     */
    val model: Any?
    val textSource: Any?
    val firstFlag: Boolean
    val secondFlag: Boolean
    val modifier: Modifier?
    val callback: Function<*>?
    val content: Function3<*, *, *, *>?
    val changed: Int
    /**
     * The renderers receive these stored masks, not the changedArg passed to invoke.
     */
    val defaults: Int

    /**
     * Kind 0 stores the arguments for IconTextItem.render and keeps trailing in callback.
     */
    constructor(
        id: Int?,
        text: String?,
        modifier: Modifier?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        trailing: Function2<*, *, *>?,
        content: ComposableContent?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.kind = 0
        this.model = id
        this.textSource = text
        this.modifier = modifier
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.callback = trailing
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Kind 1 stores the arguments for RefreshItem.render and puts the refresh source into model.
     */
    constructor(
        modifier: Modifier?,
        text: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        refreshSource: ItemRefreshSource?,
        onClick: Function0<*>?,
        content: ComposableContent?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.kind = 1
        this.modifier = modifier
        this.textSource = text
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.model = refreshSource
        this.callback = onClick
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Kind 2 stores the arguments for ResourceItem.render, puts resources into textSource, and
     * takes content as a three-argument function.
     */
    constructor(
        item: ItemModel?,
        resources: Resources?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        modifier: Modifier?,
        onClick: Function0<*>?,
        content: Function3<*, *, *, *>?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.kind = 2
        this.model = item
        this.textSource = resources
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.modifier = modifier
        this.callback = onClick
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composerRef = composer as UiComposer?
                (changedArg as Number).toInt()
                // Sets bit 0 of the stored mask before updateChangedFlags; for example, a stored 4
                // becomes 5 and a stored 5 stays 5.
                val updatedChanged = ComposeUtils.updateChangedFlags(changed or 1)
                IconTextItem.render(
                    model as Int?,
                    textSource as String?,
                    modifier,
                    firstFlag,
                    secondFlag,
                    callback as Function2<*, *, *>?,
                    content as ComposableContent?,
                    composerRef,
                    updatedChanged,
                    defaults
                )
                return Unit
            }

            1 -> {
                val composerRef = composer as UiComposer?
                (changedArg as Number).toInt()
                val updatedChanged = ComposeUtils.updateChangedFlags(changed or 1)
                RefreshItem.render(
                    modifier,
                    textSource as String?,
                    firstFlag,
                    secondFlag,
                    model as ItemRefreshSource?,
                    callback as Function0<*>?,
                    content as ComposableContent?,
                    composerRef,
                    updatedChanged,
                    defaults
                )
                return Unit
            }

            else -> {
                val composerRef = composer as UiComposer?
                (changedArg as Number).toInt()
                val updatedChanged = ComposeUtils.updateChangedFlags(changed or 1)
                ResourceItem.render(
                    model as ItemModel?,
                    textSource as Resources?,
                    firstFlag,
                    secondFlag,
                    modifier,
                    callback as Function0<*>?,
                    content,
                    composerRef,
                    updatedChanged,
                    defaults
                )
                return Unit
            }
        }
    }
}
