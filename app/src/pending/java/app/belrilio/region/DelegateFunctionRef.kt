/*
 * Dispatches one-argument calls by kind, casting the receiver and argument to the types that kind
 * expects. Most kinds forward to a single method on a view model. Kind 2 applies payment-card
 * events to the form-visibility and card-state values. Kind 11 starts a navigation task as a
 * suspend call on the continuation it is given. Kind 12 opens a screen for a related product, and
 * the else branch sets a pager flag from an index. A kind paired with the wrong receiver or
 * argument type fails with ClassCastException.
 */
package app.belrilio.region

import android.content.Intent
import app.aigeneration.GenerationAction
import app.aigeneration.GenerationViewModel
import app.analytics.AnalyticsEvent
import app.generation.state.OnDemandMapViewModel
import app.generation.state.UiEvent
import app.navigation.NavigationController
import app.navigation.NavigationTask
import app.payment.selection.PaymentSelection
import app.payment.ui.BrandOpenEvent
import app.payment.ui.PaymentCardAction
import app.payment.ui.PaymentCardDeleted
import app.payment.ui.PaymentCardEditCancelled
import app.payment.ui.PaymentCardEditCoroutine
import app.payment.ui.PaymentCardEditRequested
import app.payment.ui.PaymentCardFormClosed
import app.payment.ui.PaymentCardFormOpened
import app.payment.ui.PaymentCardSaveCoroutine
import app.payment.ui.PaymentCardSaveRequested
import app.payment.ui.PaymentCardSelected
import app.payment.ui.PaymentCardState
import app.payment.ui.PaymentCardViewModel
import app.payment.ui.ShowBrands
import app.payment.ui.render.PaymentCardFactory
import app.product.BackPressHandler
import app.product.detail.ProductDetailFragment
import app.product.state.ProductUiState
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.domain.dto.product.RelatedProductResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Each kind stands for a different bound function reference on its receiver.
internal class DelegateFunctionRef(private val kind: Int, private val receiver: Any?) : Function1<Any?, Any?> {

    /**
     * Kinds 4, 5, 6, 8 and 9 return the called method's result. Kind 11 may return
     * COROUTINE_SUSPENDED. All other kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (receiver as OnDemandMapViewModel).handleIntent(p1 as UiEvent); Unit }
        1 -> {
            val state = p1 as ProductUiState
            val vm = receiver as BackPressHandler
            // Replaces the whole product state with the one passed in.
            vm.productState.value = state
            Unit
        }
        2 -> {
            val event = p1 as PaymentCardAction
            val vm = receiver as PaymentCardViewModel
            val visibilityState = vm.isFormVisible
            val stateFlow = vm.cardState
            // Events that match none of these branches change nothing.
            when {
                event is PaymentCardFormOpened -> visibilityState.value = true
                event is PaymentCardFormClosed -> {
                    visibilityState.value = false
                    // Visibility is set to false before the save coroutine is launched in the view
                    // model's scope.
                    vm.scope.launch(block = PaymentCardSaveCoroutine(vm, null) as suspend CoroutineScope.() -> Unit)
                }
                event is PaymentCardSaveRequested -> {
                    val item = vm.paymentMethod.value
                    val state = stateFlow.value
                    // A payment method without a card throws here, before any coroutine is
                    // launched.
                    val card = item.card ?: throw IllegalStateException("Payment method must be a card in order to be edited")
                    val pvc = PaymentCardFactory.fromCode(card.brandCode)
                    // The edit is launched only when the current state differs from one built from
                    // the card's stored brand code, so saving unchanged input does nothing.
                    if (PaymentCardState(pvc) != state) {
                        vm.scope.launch(block = PaymentCardEditCoroutine(vm, state, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // Casts the current state to PaymentCardState to read the brand passed to
                // ShowBrands.
                event is PaymentCardEditRequested -> vm.onEvent(ShowBrands((stateFlow.value as PaymentCardState).brand))
                event is PaymentCardDeleted -> vm.onEvent(BrandOpenEvent(null))
                event is PaymentCardSelected -> {
                    // The selected state is stored before the event is sent, so BrandOpenEvent
                    // carries the brand now held in cardState.
                    stateFlow.value = event.state
                    vm.onEvent(BrandOpenEvent(event.state.brand))
                }
                event is PaymentCardEditCancelled -> visibilityState.value = false
            }
            Unit
        }
        3 -> {
            val name = p1 as String
            val vm = receiver as BackPressHandler
            val tracker = vm.analytics
            // Only the name comes from the caller; screen, source and extras are taken from the
            // tracker.
            tracker.track(AnalyticsEvent(name, tracker.screen, tracker.source, tracker.extras))
            Unit
        }
        4 -> (receiver as BackPressHandler).resolveString(p1 as String?)
        5 -> (receiver as BackPressHandler).resolveString(p1 as String?)
        6 -> (receiver as BackPressHandler).handleQuery(p1 as String)
        7 -> { (receiver as BackPressHandler).onPaymentSelected(p1 as PaymentSelection); Unit }
        8 -> (receiver as BackPressHandler).resolveString(p1 as String?)
        9 -> (receiver as BackPressHandler).resolveString(p1 as String?)
        10 -> { (receiver as GenerationViewModel).onAction(p1 as GenerationAction); Unit }
        11 -> {
            // Here p1 is the caller's continuation, so this kind acts as the body of a suspend
            // function invoked as a plain function.
            val continuation = p1 as Continuation<Any?>
            val vm = receiver as NavigationController
            // Runs the navigation task on the immediate main dispatcher.
            val onMain: suspend () -> Any? = {
                withContext(Dispatchers.Main.immediate, NavigationTask(vm, null) as suspend CoroutineScope.() -> Any?)
            }
            // Starts the lambda without interception. If it finishes at once, the result becomes
            // Unit. Otherwise COROUTINE_SUSPENDED is passed back so the caller suspends and later
            // resumes through the continuation.
            val outcome = onMain.startCoroutineUninterceptedOrReturn(continuation)
            if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
        }
        12 -> {
            val related = p1 as RelatedProductResponse
            val fragment = receiver as ProductDetailFragment
            // Nothing is started when the fragment has no activity.
            fragment.activity?.let { ctx ->
                val intent = Intent(fragment.activity, ProductActivity::class.java)
                intent.putExtra("productId", related.id)
                // Copies "filter" from the hosting activity's intent, so the current filter carries
                // over to the new screen.
                intent.putExtra("filter", ctx.intent.getSerializableExtra("filter"))
                // Because the activity starts the request, the result goes to the activity's
                // onActivityResult, not the fragment's.
                ctx.startActivityForResult(intent, 118)
            }
            Unit
        }
        else -> {
            val index = (p1 as Number).toInt()
            val viewPager = receiver as MultiTouchViewPager
            // The number is truncated first, so 0 and 0.7 both set a to true, while 2 sets it to
            // false.
            viewPager.a = index == 0
            Unit
        }
    }
}
