package payment.spay

/** The base of the pay SDK's named work scopes (IoScope, MainScope). */
abstract class ScopeBase
