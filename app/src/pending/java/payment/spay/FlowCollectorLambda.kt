/*
 * Picks one of many suspend bodies by the integer `case` and casts `emitted` and `collector` to
 * the types that body expects. Most bodies collect a flow into a collector object built from
 * `collector` and a fixed number. Others run a use case on Dispatchers.IO, parse offer text from a
 * plan response, load state on a background context, or run an authentication and turn its result
 * into a UI event. Only cases 2 and 10 read the invocation argument or return anything other than
 * Unit. A mismatch between case and arguments fails at the first cast, before any work starts.
 */
package payment.spay

import payment.spay.StateValueCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import timber.log.Timber

// Several suspend lambdas in one class; `case` picks the body. `emitted` holds the flow or the
// owning object, `collector` the collector target or the argument passed on.
class FlowCollectorLambda(
    val case: Int,
    val emitted: Any?,
    val collector: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Every case except 2 and 10 ignores p1, and each body reaches its inputs through `as` casts,
     * so a null or mistyped emitted or collector throws at once.
     */
    override suspend fun invoke(p1: Any?): Any? {
        when (case) {
            0 -> {
                (emitted as StateFlow<*>).collect(EventCollector(collector, 8))
                // A StateFlow never completes normally, so collect here ends only by throwing, for
                // example on cancellation, and this return is not reached.
                return Unit
            }

            // Collecting a plain Flow suspends until that flow finishes, and only then does the
            // body return Unit.
            1 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 10))
                return Unit
            }

            2 -> {
                // A null response or null offerText stops the chain, so nothing is authorized and
                // null is returned.
                val response = p1 as PaymentPlanBnplResponseBody?
                val urlTaggedText =
                    response?.offerText
                        ?.let { offerText ->
                            PaymentHelpers.parseUrlTags(offerText)
                        }

                if (urlTaggedText != null) {
                    // The collector must be a BnplPlanViewModel here, and only the links parsed
                    // from the tags are handed to its handler.
                    val handler = (collector as BnplPlanViewModel).handler
                    handler.authorize(AgreementLinksRequestParams(urlTaggedText.links))
                }

                // Returns the parsed text, or null, so the caller gets the result after the links
                // are sent.
                return urlTaggedText
            }

            3 -> {
                val useCase = (emitted as RequestClient).sendRequestUseCase
                // The params object is taken unchanged from collector, and the request runs on
                // Dispatchers.IO.
                useCase.execute(collector as SendRequestParams, Dispatchers.IO)
                return Unit
            }

            4 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 11))
                return Unit
            }

            5 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 12))
                return Unit
            }

            6 -> {
                val useCase = (emitted as RequestClient).confirmUseCase
                useCase.execute(collector as ConfirmParams, Dispatchers.IO)
                return Unit
            }

            7 -> {
                val useCase = (emitted as RequestClient).createBindingOtpUseCase
                // The collector string becomes the request body and is paired with a true flag
                // before the use case runs on IO.
                val request = CreateBindingOtpUseCaseParams(
                    CreateBindingOtpRequestBody(collector as String),
                    true
                )
                useCase.execute(request, Dispatchers.IO)
                return Unit
            }

            8 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 13))
                return Unit
            }

            9 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 16))
                return Unit
            }

            10 -> {
                // This case repeats case 2, but the handler comes from a PaymentPlanViewModel.
                val response = p1 as PaymentPlanBnplResponseBody?
                val urlTaggedText =
                    response?.offerText
                        ?.let { offerText ->
                            PaymentHelpers.parseUrlTags(offerText)
                        }

                if (urlTaggedText != null) {
                    val handler = (collector as PaymentPlanViewModel).handler
                    handler.authorize(AgreementLinksRequestParams(urlTaggedText.links))
                }

                return urlTaggedText
            }

            11 -> {
                (emitted as StateFlow<*>).collect(EventCollector(collector, 15))
                return Unit
            }

            12 -> {
                (emitted as Flow<*>).collect(UpdateCollector(collector, 2))
                return Unit
            }

            13 -> {
                (emitted as Flow<*>).collect(FragmentEventCollector(collector, 1))
                return Unit
            }

            14 -> {
                val useCase = (emitted as RequestClient).processUseCase
                useCase.execute(collector as ProcessParams, Dispatchers.IO)
                return Unit
            }

            15 -> {
                val useCase = (emitted as EmissionViewModel).processUseCase
                // Here emitted is the view model and collector the event, so the params come from
                // inside the event rather than from the argument itself.
                val params = (collector as ProcessEvent).params
                useCase.execute(params, Dispatchers.IO)
                return Unit
            }

            16 -> {
                (emitted as StateFlow<*>).collect(ScreenStateCollector(collector, 0))
                return Unit
            }

            // Cases 17, 20, 24 and 27 all build a StateValueCollector, each with its own number:
            // 27, 29, 26 and 28.
            17 -> {
                (emitted as StateFlow<*>).collect(StateValueCollector(collector, 27))
                return Unit
            }

            18 -> {
                (emitted as StateFlow<*>).collect(StatusCollector(collector, 0))
                return Unit
            }

            19 -> {
                (emitted as MutableStateFlow<*>).collect(ValueChangeCollector(collector, 0))
                return Unit
            }

            20 -> {
                (emitted as MutableStateFlow<*>).collect(StateValueCollector(collector, 29))
                return Unit
            }

            21 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 1))
                return Unit
            }

            22 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 0))
                return Unit
            }

            23 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 2))
                return Unit
            }

            24 -> {
                (emitted as StateFlow<*>).collect(StateValueCollector(collector, 26))
                return Unit
            }

            25 -> {
                // This case reads only collector; emitted is not used.
                val viewModel = collector as StateLoadViewModel
                val state = viewModel.state
                val repository = viewModel.repository
                // Loads the value on the IO dispatcher and publishes it to the state flow
                state.value = withContext(Dispatchers.IO, LoadStateLambda(1, repository, null))
                return Unit
            }

            26 -> {
                val fragment = emitted as EmissionFragment
                val emissionsAuth = fragment.emissionsAuth
                // requireActivity throws if the fragment is not attached, and the cast requires
                // the host activity to be a RedirectActivity.
                val activity = fragment.requireActivity() as RedirectActivity
                val authResult = emissionsAuth.authenticate(collector as List<*>, activity)

                // The view model is read only after authentication finishes, and both outcomes are
                // dispatched through its events object cast to EventDispatcher.
                val viewModel = fragment.viewModel() as EmissionViewModel
                val events = viewModel.events
                // The result is logged only on success; a failed result is not inspected further
                // and maps straight to AuthFailedEvent.
                if (authResult.isSuccessful()) {
                    Timber.tag("FullEmissionAuthResult")
                    Timber.a("authResult: $authResult")
                    // A full result is forwarded with true, an empty result sends null with false,
                    // and any other successful result type is reported as skipped.
                    val event: UiEvent = when (authResult) {
                        is FullAuthResult -> AuthResultEvent(EmissionAuthScreen, authResult, true)
                        is EmptyAuthResult -> AuthResultEvent(EmissionAuthScreen, null, false)
                        else -> AuthSkippedEvent
                    }
                    (events as EventDispatcher).dispatch(event)
                } else {
                    (events as EventDispatcher).dispatch(AuthFailedEvent)
                }

                return Unit
            }

            27 -> {
                (emitted as Flow<*>).collect(StateValueCollector(collector, 28))
                return Unit
            }

            28 -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 3))
                return Unit
            }

            else -> {
                (emitted as Flow<*>).collect(EventCollector(collector, 4))
                // Any case value outside 0 to 28, negative ones included, falls into this branch
                // and collects with the number 4.
                return Unit
            }
        }
    }
}
