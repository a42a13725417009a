package payment.spay

/** What a redirect back to the app carries for a [RedirectHandler]; no file reads a member of it. */
class RedirectParams
