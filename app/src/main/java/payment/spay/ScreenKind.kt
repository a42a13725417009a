package payment.spay

/** The kind of screen the pay flow returns to (ReturnOrderScreenType). */
interface ScreenKind
