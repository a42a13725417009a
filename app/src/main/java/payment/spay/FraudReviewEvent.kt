package payment.spay

/** What the fraud check's review screen tells its model. */
enum class FraudReviewEvent { SCREEN_SHOWN, SCREEN_HIDDEN, CONFIRM_CLICKED, PRIMARY_ACTION, SECONDARY_ACTION }
