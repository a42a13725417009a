/*
 * Converts each value from an upstream flow into what one downstream collector expects, choosing
 * the conversion by the integer kind given when the collector is built. Each branch either emits
 * exactly one converted value or drops the value. The input type a branch expects is enforced by
 * casts, so a value of another type fails with a ClassCastException. The branches cover paging,
 * form entries, payment intent status, card-list responses and image sizing. The image-size
 * branches share the local height, which starts undefined.
 */
package app.coroutines

import com.stripe.android.model.StripeIntent
import common.Dimension
import common.toPaymentSelection
import events.Event
import formfields.IdentifierSpec
import form.FormFieldEntry
import geometry.GeometrySize
import imagesize.ImageSize
import imagesize.PixelDimension
import imagesize.UndefinedDimension
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.math.roundToInt
import layout.LayoutConstraints
import payment.spay.CardCount
import payment.spay.LoadingState
import payment.spay.LogoState
import payment.spay.MerchantHeader
import payment.spay.PaymentOutcome
import payment.spay.ShowPayBindingError
import payment.spay.TextItem
import paymentoptions.PaymentOptionsState
import polling.PollingState
import records.Record
import selection.CustomerRequestedSave
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Collector shared by several flow transformations; [kind] selects how an upstream value
 * is mapped or filtered before it is passed to [downstream].
 */
class AudioPlayer(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * Only one when branch runs per value, and no branch emits more than once, so downstream sees
     * at most one item per upstream item.
     */
    override suspend fun emit(value: Any?) {
        // Branches 18 and else read this as the width fallback before they may reassign it. An
        // unbounded or non-finite width therefore becomes UndefinedDimension.
        var height: Dimension = UndefinedDimension
        when (kind) {
            0 -> {
                val multicasted = value as MulticastedPagingData
                // The start and completion hooks tell the multicast source when collection of the
                // wrapped paging flow begins and ends.
                val flow = multicasted.accumulated.downstreamFlow
                    .onStart { multicasted.onFlowStarted() }
                    .onCompletion { multicasted.onFlowCompleted() }
                val parent = multicasted.parent
                // The cached event is passed as a lambda, so it is read each time it is needed
                // rather than captured once here.
                downstream.emit(
                    PagingData(flow, parent.uiReceiver, parent.hintReceiver, { multicasted.cachedEvent() })
                )
            }
            1 -> {
                val second = (value as Pair<*, *>).second
                // A pair whose second component is null is dropped, so Pair(a, null) emits
                // nothing.
                if (second != null) {
                    downstream.emit(second)
                }
            }
            2 -> {
                // Only the first SaveForFutureUse entry counts. An entry value of "true" (any
                // case) gives RequestReuse, any other value gives RequestNoReuse, and no such
                // entry gives NoRequest.
                val requested = (value as List<*>)
                    .filter { (it as Pair<*, *>).first == IdentifierSpec.SaveForFutureUse }
                    .map { ((it as Pair<*, *>).second as FormFieldEntry).value.toBoolean() }
                    .map { if (it) CustomerRequestedSave.RequestReuse else CustomerRequestedSave.RequestNoReuse }
                    .firstOrNull() ?: CustomerRequestedSave.NoRequest
                downstream.emit(requested)
            }
            3 -> {
                // toMap keeps the last pair for a repeated key, so [(k, 1), (k, 2)] becomes {k=2}.
                @Suppress("UNCHECKED_CAST")
                downstream.emit((value as List<Pair<Any?, Any?>>).toMap())
            }
            4 -> {
                // A null status maps to Active, the same as RequiresAction. Only Succeeded ends in
                // Success, and every other status maps to Failed.
                val state = (value as StripeIntent.Status?)?.let { status ->
                    when (status) {
                        StripeIntent.Status.RequiresAction -> PollingState.Active
                        StripeIntent.Status.Succeeded -> PollingState.Success
                        StripeIntent.Status.Canceled,
                        StripeIntent.Status.Processing,
                        StripeIntent.Status.RequiresConfirmation,
                        StripeIntent.Status.RequiresPaymentMethod,
                        StripeIntent.Status.RequiresCapture -> PollingState.Failed
                    }
                } ?: PollingState.Active
                downstream.emit(state)
            }
            5 -> {
                val state = value as PaymentOptionsState
                // getOrNull drops an out-of-range selectedIndex such as -1 or items.size instead
                // of throwing. A null from toPaymentSelection is dropped as well.
                val selection = state.items.getOrNull(state.selectedIndex)?.toPaymentSelection()
                if (selection != null) {
                    downstream.emit(selection)
                }
            }
            6 -> {
                downstream.emit((value as List<*>).map { (it as Record).toModel() })
            }
            7 -> {
                // This is a type test, so values that are not events are skipped rather than cast.
                if (value is Event) {
                    downstream.emit(value)
                }
            }
            8 -> {
                // Emits true only for SEVERAL_CARDS, and false for every other count.
                downstream.emit((value as CardCount) == CardCount.SEVERAL_CARDS)
            }
            9 -> {
                // A null response counts as ONE_CARD.
                val response = value as OrderScreenDataResponse?
                val count = if (response != null && response.moreThanOneCard) CardCount.SEVERAL_CARDS
                else CardCount.ONE_CARD
                downstream.emit(count)
            }
            10 -> {
                // This casts state to LoadingState, so any other state throws here. Branch 14
                // tests the type instead of casting.
                downstream.emit((value as PaymentOutcome).state as LoadingState)
            }
            11 -> {
                val response = value as OrderScreenDataResponse?
                val count = if (response != null && response.moreThanOneCard) CardCount.SEVERAL_CARDS
                else CardCount.ONE_CARD
                downstream.emit(count)
            }
            12 -> {
                downstream.emit((value as PaymentOutcome).state)
            }
            13 -> {
                val merchantInfo = (value as ListOfCardsResponseBody).merchantInfo
                // If merchantInfo is absent, this emits LogoState with a null URL.
                downstream.emit(LogoState(merchantInfo?.merchantLogoUrl))
            }
            14 -> {
                if ((value as PaymentOutcome).state is LoadingState) {
                    downstream.emit(value)
                }
            }
            15 -> {
                val body = value as ListOfCardsResponseBody
                // A missing merchant name becomes an empty title, while the logo URL may still be
                // null.
                val merchantName = body.merchantInfo?.merchantName ?: ""
                val title = TextItem(merchantName)
                downstream.emit(MerchantHeader(title, body.merchantInfo?.merchantLogoUrl))
            }
            16 -> {
                if (value is ShowPayBindingError) {
                    downstream.emit(value)
                }
            }
            17 -> {
                if ((value as List<*>).isNotEmpty()) {
                    downstream.emit(value)
                }
            }
            18 -> {
                val size = value as GeometrySize
                // 9205357640488583168L is the packed value of an unspecified size.
                val resolved = if (size.packedValue == 9205357640488583168L) {
                    ImageSize.ORIGINAL
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    val width: Dimension = if (size.width.isFinite()) {
                        // roundToInt rounds halves up, so a width of 99.5 becomes 100 pixels.
                        PixelDimension(size.width.roundToInt())
                    } else {
                        height
                    }
                    // An infinite height leaves height as UndefinedDimension.
                    if (size.height.isFinite()) {
                        height = PixelDimension(size.height.roundToInt())
                    }
                    ImageSize(width, height)
                } else {
                    null
                }
                if (resolved != null) {
                    downstream.emit(resolved)
                }
            }
            else -> {
                val constraints = value as LayoutConstraints
                // Zero constraints emit nothing. A bounded axis takes its maximum in pixels, and
                // an unbounded axis stays undefined.
                if (!constraints.isZero) {
                    val width: Dimension = if (constraints.hasBoundedWidth) {
                        PixelDimension(constraints.maxWidth)
                    } else {
                        height
                    }
                    if (constraints.hasBoundedHeight) {
                        height = PixelDimension(constraints.maxHeight)
                    }
                    downstream.emit(ImageSize(width, height))
                }
            }
        }
    }
}
