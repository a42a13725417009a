package payment.spay

/** The pay flow's result while the bank's redirect is still on its way: the redirect screen shows its progress. */
object RedirectPending : PayResultBase()
