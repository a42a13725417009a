package payment.spay

/** A state that holds an on/off flag (FlagState). */
interface ToggleState
