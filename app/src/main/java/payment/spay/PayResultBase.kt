package payment.spay

/** The base of the results the pay flow hands on (PayResultSuccess, PayResultCancelled, AppToken, ShowLoading, ...). */
abstract class PayResultBase
