package payment.spay

import spay.sdk.domain.model.BiometricSuggestionModel
import spay.sdk.domain.model.response.ErrorEntity

/** A screen the SDK's flow goes on to: the host shows it (`ActionHandler2` kind 2). */
data class ScreenUpdate(val screen: Any?)

object NoInternetScreen
data class OrderScreen(val noCard: Boolean, val mode: Any?)
object BnplOrderMode
object BnplAgreementMode
object OtpErrorScreen
object FraudMonReviewScreen
data class PayBindingErrorScreen(val subtitle: String)
object BnplPartsOrderScreen
data class ResultScreen(val result: Any?)
object ProcessingResult
object SuccessResult
data class FailedResult(val error: ErrorEntity)
object LoadingScreen
object RetryWithoutBnplScreen
object CardSelectionScreen
object FakeBankScreen
data class BiometricSuggestionScreen(val suggestion: BiometricSuggestionModel)
object SdkVersionDeprecatedScreen
data class ListActionScreen(val items: List<*>)
object OneTimePasswordScreen
object UserProfileScreen
data class NoPaymentAccountsScreen(val message: String)
data class CardIssueScreen(val reason: Any?)
object MismatchedCardsIssue
object HelpersIssue
object PhoneNumberScreen
object PhoneNumberWebAuthScreen
object PayBonusesErrorScreen

/** The card issues that need no data of their own. */
object CardIssues {
    val noMatchingCards = Any()
    val noCards = Any()
}
