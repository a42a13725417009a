/*
 * Creates a one-time password. It shows a loading screen, calls the repository, and maps the
 * response or error to a single state, which it then reduces.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.CreateOtpSdkResponseBody
import spay.sdk.domain.model.response.otp.creationOneTimePasswordState

internal class CreateOtpAction(
    private val sdk: SupervisedReducerEffect,
    private val params: CreateOtpParams,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun run() {
        // The loading state is reduced before the network call, so the screen shows progress while
        // the request runs.
        sdk.reducer.reduce(ShowLoadingScreen(OtpStateEffect()))

        val otpResult = when (val result = sdk.repository.createOtp(params.requestBody)) {
            is ContentResponse.Success -> {
                // A successful response with null data throws here, since the body is
                // force-unwrapped.
                val createOtpResponse = (result as ContentResponse.Success<CreateOtpSdkResponseBody?>).data!!
                // The error code and message from a successful body are passed on inside the ready
                // state, not treated as a failure.
                OtpStateReady(
                    creationOneTimePasswordState(
                        createOtpResponse.mobilePhone,
                        createOtpResponse.errorCode,
                        createOtpResponse.errorMessage
                    )
                )
            }

            is ContentResponse.Failure -> {
                when (result.error) {
                    is ErrorEntity.ApiError -> {
                        ApiErrorResult(result.error)
                    }

                    ErrorEntity.NoInternet -> {
                        // Offline failures wrap a DispatcherLambda built from the same sdk, params
                        // and dispatcher as this action.
                        HandleException(
                            NoInternetAction(DispatcherLambda(
                                sdk = sdk,
                                createOtpParams = params,
                                dispatcher = dispatcher
                            )
                            )
                        )
                    }

                    ErrorEntity.Unknown -> {
                        HandleException(MessageErrorAction(message = "Системная или внутренняя ошибка"))
                    }

                    ErrorEntity.TimeOut -> {
                        HandleException(TimeoutError())
                    }

                    else -> {
                        // Any error kind not matched above gets a generic message about a
                        // malformed request or response.
                        HandleException(MessageErrorAction(message = "Некорректный формат запроса или ответа"))
                    }
                }
            }

        }
        // The mapped state goes through the same reducer that received the loading state.
        sdk.reducer.reduce(otpResult)
    }
}
