package payment.spay

/** The pay-bonuses error screen's two actions: ask for the bonuses again, or close. */
enum class ActionType { FIRST, SECOND }
