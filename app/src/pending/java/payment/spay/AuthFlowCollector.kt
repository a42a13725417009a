package payment.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the auth result for the repository's request body,
 * or null when no request body is set.
 */
internal class AuthFlowCollector(
    val repository: AuthRepository,
    val useCase: AuthUseCase
) {

  suspend fun collect(
    flowCollector: FlowCollector<ListResult?>
  ) {
    // A missing request body emits null instead of throwing, so collectors must treat null as "no
    // auth attempted".
    val authRequestBody = repository.authRequestBody
      ?: return flowCollector.emit(null)

    // The authorize result is emitted unchanged, whether or not it succeeded.
    val listResult = useCase.sdkAuthService.authorize(authRequestBody)

    flowCollector.emit(listResult)
  }
}
