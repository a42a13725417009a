// Stand-in for the pay SDK's coordinator (spay.sdk.SPayCoordinator, not served here; the pay SDK
// is a billing service): holds the analytics that a payment result is tracked on, none unless the
// SDK code sets one (no analytics service here).
package spay.sdk

class SPayCoordinator {
    var analytics: Analytics? = null

    fun interface Analytics {
        fun track(event: Any)
    }
}
