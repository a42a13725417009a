package payment.spay

/** The base of the actions the pay SDK's reducer handles; S is the state it leads to, E the effect it raises. */
abstract class SdkAction<out S, out E>
