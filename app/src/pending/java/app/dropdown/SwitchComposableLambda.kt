/*
 * Forwards one recomposition call to the renderField of a captured target, and variant decides
 * which type target is cast to. invoke reads the Composer from p1, converts p2 to an Int and drops
 * the result. A local helper then casts target and passes the captured field arguments along with
 * firstChanged, secondChanged and a mask derived from thirdChanged. All ten helpers share this
 * shape and differ mainly in the cast type, so target and variant must agree.
 */
package app.dropdown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.fields.ContentHolderH
import app.fields.ContentHolderI

// Recomposition lambda; variant picks which field renderer is invoked.
class SwitchComposableLambda(
    val target: Any?,
    val enabled: Boolean,
    val stateHolder: FieldController,
    val modifier: Modifier,
    val keys: Set<*>,
    val params: FieldId,
    val firstChanged: Int,
    val secondChanged: Int,
    val thirdChanged: Int,
    val variant: Int,
) : Lambda<Any?>(2),Function2<Any?, Any?, Any?> {
    /**
     * Returns the value of the chosen helper, which is Unit. If p1 is not a Composer, or target's
     * type does not match the variant, the call fails with an exception before renderField runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Local helpers capture p2 and the instance properties. Inside them, this.secondChanged
        // still means the property, because a local function has no receiver of its own. The
        // firstChanged parameter shadows the property and holds whatever the call site passes.
        fun run(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer
        ) {
            composer as Composer
            (p2 as Number).toInt()
            // Setting bit 0 before updateChangedFlags follows the Compose changed-flags layout,
            // where bit 0 asks the callee to run its body instead of skipping. For example, a
            // thirdChanged of 6 becomes 7 before the update.
            val tMask = updateChangedFlags(thirdChanged or 1)
            // renderField receives bitsChanged (firstChanged), then m (secondChanged), then
            // composer, then tMask.
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderA).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run1(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            // The composer parameter is nullable in this helper, so this cast throws on a null
            // Composer instead of passing it on.
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderB).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run2(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderC).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run3(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderD).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run4(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderE).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run5(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderF).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        // run6 is the only helper whose target is a FilterStateHolder rather than a ContentHolder
        // type. Its set and fieldId parameters carry the same keys and params values.
        fun run6(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            set: Set<Any?>,
            fieldId: FieldId,
            firstChanged: Int,
            composer: Composer
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as FilterStateHolder).renderField(enabled, stateHolder, modifier, set, fieldId, bitsChanged, m, composer, tMask)
        }

        fun run7(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            // Assigning bitsChanged before m here does not change the call, which still passes
            // firstChanged ahead of secondChanged.
            val bitsChanged = firstChanged
            val m = this.secondChanged
            (target as ContentHolderG).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run8(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val bitsChanged = firstChanged
            val m = this.secondChanged
            (target as ContentHolderH).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        fun run9(
            enabled: Boolean,
            stateHolder: FieldController,
            modifier: Modifier,
            keys: Set<Any?>,
            params: FieldId,
            firstChanged: Int,
            composer: Composer?
        ) {
            composer as Composer
            (p2 as Number).toInt()
            val tMask = updateChangedFlags(thirdChanged or 1)
            val m = this.secondChanged
            val bitsChanged = firstChanged
            (target as ContentHolderI).renderField(enabled, stateHolder, modifier, keys, params, bitsChanged, m, composer, tMask)
        }
        // Variant 5 casts to ContentHolderF. Any value other than 0 to 8, negatives
        // included, falls to run9 and ContentHolderI rather than failing.
        return when (variant) {
            // Every branch passes the same captured values; only the helper, and so the cast
            // applied to target, changes.
            0 -> {
               // Only variant 0 casts keys to Set<Any>; the other branches use Set<Any?>. These
               // generic casts are unchecked, so at runtime only the Set type is verified, not its
               // elements.
               run(enabled,stateHolder,modifier, keys as Set<Any>,params,this.firstChanged,p1 as Composer)
            }
            1 -> {
               run1(enabled, stateHolder,modifier,keys as Set<Any?>,params, firstChanged,p1 as Composer)
            }
            2 -> {
                run2(
                    enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer
                )
            }
            3 -> {
                run3(
                    enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer
                )
            }
            4 -> {
               run4(enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer)
            }
            5 -> {
                run5(
                    enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer
                )
            }
            6 -> {
               // A variant of 6 reaches run6, so target must be a FilterStateHolder here.
               run6(enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer)
            }
            7 -> {
                run7(
                    enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer
                )
            }
            8 -> {
               // Variant 8 needs a ContentHolderH target, imported from app.fields like
               // ContentHolderI.
               run8(enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer)
            }
            else -> {
                run9(
                    enabled, stateHolder, modifier, keys as Set<Any?>, params, firstChanged, p1 as Composer
                )
            }
        }

    }

}
