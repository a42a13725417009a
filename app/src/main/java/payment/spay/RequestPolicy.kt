package payment.spay

/** The base of the request policies (RetryPolicies, RequestPair). */
abstract class RequestPolicy
