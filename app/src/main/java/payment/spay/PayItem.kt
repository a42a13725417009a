package payment.spay

/** A key that the pay SDK's feature and settings stores look up (OrderSource). */
interface PayItem
