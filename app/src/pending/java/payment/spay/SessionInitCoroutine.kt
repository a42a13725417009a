/*
 * Starts a payment session. It shows a loading screen, loads a session-id source chosen by
 * environment, and requests a session id. It then dispatches either an error screen or the session
 * data through eventHandler. The event is sent only after the request returns, and the retry on a
 * lost connection repeats every step.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal suspend fun HomeActor.initSession(
    command: InitSession,
    contextDispatcher: CoroutineDispatcher
) {
    eventHandler.dispatch(ShowLoadingScreen(LoadingStatus()))
    // Takes the first schema whose decoded stand equals getEnvironmentName() and passes its
    // decoded getIpUrl; null is passed when no schema matches or that field is null.
    sessionIdLoader.load(
        infoProvider.requiredConfig.schemas.find {
            it?.stand?.decodeBase64() == getEnvironmentName()
        }?.getIpUrl?.decodeBase64()
    )
    val responseResult = otpService.requestSessionId(command.sessionIdRequestBody)

    val additionalAction =
        when (responseResult) {
            is ContentResponse.Failure -> when (val error = responseResult.error) {
                is ErrorEntity.ApiError -> ShowErrorScreen(ApiErrorAction(error))
                // Retrying calls initSession again with the same command and dispatcher, so the
                // loading screen and loader call repeat.
                ErrorEntity.NoInternet -> ShowErrorScreen(
                    NoInternetAction(
                        tryAgainAction = { initSession(command, contextDispatcher) }
                    )
                )

                ErrorEntity.TimeOut -> ShowErrorScreen(TimeoutError())
                ErrorEntity.Unknown -> ShowErrorScreen(
                    MessageErrorAction(errorMessage = "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u0438\u043b\u0438 \u0432\u043d\u0443\u0442\u0440\u0435\u043d\u043d\u044f\u044f \u043e\u0448\u0438\u0431\u043a\u0430")
                )

                else -> ShowErrorScreen(
                    MessageErrorAction(errorMessage = "\u041d\u0435\u043a\u043e\u0440\u0440\u0435\u043a\u0442\u043d\u044b\u0439 \u0444\u043e\u0440\u043c\u0430\u0442 \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0438\u043b\u0438 \u043e\u0442\u0432\u0435\u0442\u0430")
                )
            }
            is ContentResponse.Success -> {
                // A success with null data throws here, and then no event is dispatched.
                val response = responseResult.data!!
                // The session is marked initialized before the BNPL flag is set and the data event
                // is dispatched.
                payState.state = SessionState.Initialized()

                // A missing BNPL feature is left untouched, and a null isBnplEnabled sets the flag
                // to false.
                additionalServiceInfoProvider.getFeature(FeatureTag.BNPL)
                    .also { feature ->
                        val isBnplEnabled = response.isBnplEnabled
                        feature?.setState(
                            FeatureFlag.BankEnabledFlag(isBnplEnabled ?: false)
                        )
                    }
                HandleSessionIdData(response)
            }
        }
    eventHandler.dispatch(additionalAction)
}
