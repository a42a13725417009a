package payment.spay

/** The command to retry (the one [FeatureHandler] 11, the compound wallet's, tells apart). */
object RetryCommand : PayCommand
