/*
 * Submits a binding OTP: the reducer first shows a loading screen, then the service's response is
 * mapped to one result that goes to the same reducer. A success maps to a SUCCESS pay result, and
 * any failure other than no-internet becomes HandleError with its error.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal suspend fun `submitBindingOtp`(
    viewModel: PayBindingOtpRepository,
    body: PayBindingOtpRequestBody,
    dispatcher: CoroutineDispatcher
) {
    (viewModel.reducer as BiometricEventHandler).handle(ShowLoadingScreen(LoadingState()))
    val result = when (val response = (viewModel.otpService as OtpServiceImpl).submitOtp(body)) {
        is ContentResponse.Failure -> {
            // Only a no-internet failure gets an action: a BindingOtpSuspendJob built from this
            // call's view model, body and dispatcher.
            if (response.error is ErrorEntity.NoInternet) {
                HandleException(
                    exceptionEffect = NoInternetAction(
                        doAction = BindingOtpSuspendJob(
                            viewModel = viewModel,
                            body = body,
                            dispatcher = dispatcher,
                            null
                        )
                    )
                )
            } else HandleError(error = response.error)
        }

        is ContentResponse.Success -> HandlePayResult(PayStatusHolder.SUCCESS)
    }
    (viewModel.reducer as BiometricEventHandler).handle(result)
}
