package payment.spay

/** Marks the ready state of a list result (ListResultReady). */
interface ListResultTag
