package payment.spay

/** Marks a list result that stands for a provider (ClockProvider). */
interface ProviderMarker
