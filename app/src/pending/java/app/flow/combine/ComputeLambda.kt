/*
 * Zero-argument lambda that picks one of four actions by kind and casts its five untyped slots to
 * the types each case needs, so a mismatched slot throws ClassCastException. Kind 0 passes four
 * state flow values to a function. Kind 1 dispatches a delete action and then launches a
 * coroutine. Kind 2 chains attribute calls and hands the result to a JavaTypeResolver's eraser.
 * Any other kind sends a payment request to a TopUpViewModel. Kinds 0 and 2 return their call's
 * result, and the others return Unit.
 */
package app.flow.combine

import app.dropdown.DispatchingFunction
import items.ItemRefreshSource
import androidx.fragment.app.D_2
import runtime.MutableState
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import app.inventory.ui2.SetLoadingFalseCoroutine
import app.tour.state.DeleteTourAction
import app.payment.actions.PayActionRequest
import app.payment.actions.PaymentResultCallback
import app.payment.actions.TopUpViewModel
import results.ActivityLauncher

class ComputeLambda(
    private val kind: Int,
    private val function: Any?,
    private val flowA: Any?,
    private val flowB: Any?,
    private val flowC: Any?,
    private val flowD: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Values are read at call time, so each invoke sees the flows' latest values and
            // passes them in the order A to D.
            0 -> {
                val firstValue = (flowA as StateFlow<*>).value
                val secondValue = (flowB as StateFlow<*>).value
                val thirdValue = (flowC as StateFlow<*>).value
                val fourthValue = (flowD as StateFlow<*>).value
                (function as (Any?, Any?, Any?, Any?) -> Any?).invoke(firstValue, secondValue, thirdValue, fourthValue)
            }

            1 -> {
                val item = flowA as InventoryItem
                val deleteAction = DeleteTourAction(item)
                (function as DispatchingFunction).invoke(deleteAction)
                val loadingState = flowD as MutableState<*>
                val refreshSource = flowC as ItemRefreshSource
                val setLoadingFalse = SetLoadingFalseCoroutine(refreshSource, loadingState, null)

                (flowB as CoroutineScope).launch(block = setLoadingFalse)
                Unit
            }

            2 -> {
                val eraser: TypeParameterUpperBoundEraser = (function as JavaTypeResolver).d
                val descriptor: ClassifierDescriptor? = (flowC as TypeConstructor).b()

                // A null descriptor means o() is never called and simpleType stays null, and that
                // null is passed into the first e call unchanged.
                val simpleType: SimpleType? = descriptor?.o()
                val attributes = flowB as JavaTypeAttributes

                val baseAttributes = JavaTypeAttributes.e(attributes, null, false, null, simpleType, 31)
                val parameter = flowA as TypeParameterDescriptor

                // This second e call starts from baseAttributes, the result of the first call,
                // rather than from the original attributes.
                val rawAttributes = JavaTypeAttributes.e(baseAttributes, null, (flowD as JavaClassifierType).r(), null, null, 59)

                eraser.b(parameter, rawAttributes)
            }

            else -> {
                val callback = flowD as PaymentResultCallback
                val activity = flowA as D_2
                val launcher = flowB as ActivityLauncher
                val secondLauncher = flowC as ActivityLauncher
                // Despite their flow names, the slots map as follows: flowA is the activity, flowB
                // and flowC are the two launchers, and flowD is the callback.
                val request = PayActionRequest(activity, launcher, secondLauncher, callback)

                (function as TopUpViewModel).onEvent(request)
                Unit
            }
        }
    }
}
